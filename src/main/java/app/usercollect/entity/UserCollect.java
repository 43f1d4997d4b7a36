/*
 * Room entity for a saved article in table "user_collect_list", with an index on the article id
 * column "cimid" to speed up lookups by article. Each value except the generated key is stored as
 * a string under a "ci"-prefixed column name, apart from the thumbnail in "pic".
 */
package app.usercollect.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * :用户收藏实体类
 */
@Entity(tableName = "user_collect_list", indices = {@Index(value = "cimid")})
public class UserCollect {
    // Room treats 0 as unset on insert and assigns the next id, so objects built by either
    // constructor get their key when saved.
    @PrimaryKey(autoGenerate = true)
    public int collectId;
    //链接类型
    @ColumnInfo(name = "cilinkTP")
    public String linkType;
    //作者
    @ColumnInfo(name = "ciauthor")
    public String author;
    //外链地址
    @ColumnInfo(name = "cilink")
    public String link;
    //列表图片
    @ColumnInfo(name = "cipic")
    public String picUrl;
    //摘要
    @ColumnInfo(name = "cisummary")
    public String summary;
    //文章id
    @ColumnInfo(name = "cimid")
    public String articleMid;
    //标题
    @ColumnInfo(name = "cititle")
    public String title;
    //文章来源
    @ColumnInfo(name = "cisource")
    public String source;
    //发布时间
    @ColumnInfo(name = "cimpubdate")
    public String pubDate;
    //收藏时间
    @ColumnInfo(name = "cicreatetime")
    public String createTime;
    //视频地址
    @ColumnInfo(name = "civideo")
    public String video;
    //内容
    @ColumnInfo(name = "cicontent")
    public String content;

    //缩略图
    @ColumnInfo(name = "pic")
    public String thumbnail;


    // Being marked @Ignore, this empty constructor is not used by Room to build rows from query
    // results.
    @Ignore
    public UserCollect() {
    }

    // Room builds rows with this constructor and sets collectId through its public field, since it
    // is not a parameter here.
    public UserCollect(String linkType, String author, String link, String picUrl, String summary, String articleMid, String title, String source, String pubDate, String createTime, String video, String content, String thumbnail) {
        this.linkType = linkType;
        this.author = author;
        this.link = link;
        this.picUrl = picUrl;
        this.summary = summary;
        this.articleMid = articleMid;
        this.title = title;
        this.source = source;
        this.pubDate = pubDate;
        this.createTime = createTime;
        this.video = video;
        this.content = content;
        this.thumbnail = thumbnail;
    }
}
