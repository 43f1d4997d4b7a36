/*
 * Checks the media getters of UserCollectList and the PathJoiner helpers, comparing each result
 * with the expected string assembled from its pieces in order and with no separator.
 */
package app.text;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zenraren.cms.hnsrst.bean.UserCollectList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Links and texts built from pieces in order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PathJoinerTest {

    @Test
    public void relativeMediaPathsOfAFavouriteGetTheSitePrefix() {
        UserCollectList item = new UserCollectList();
        item.setCivideo("/upload/v/1.mp4");
        assertEquals("https://portal.example/upload/v/1.mp4", item.getCivideo());
        item.setCipic("/upload/p/2.jpg");
        assertEquals("https://portal.example/upload/p/2.jpg", item.getPic());

        UserCollectList absolute = new UserCollectList();
        absolute.setCivideo("https://cdn.example/3.mp4");
        // An address that already has a scheme and host is returned unchanged.
        assertEquals("https://cdn.example/3.mp4", absolute.getCivideo());
    }

    @Test
    public void piecesAreJoinedInOrder() {
        // join concatenates with no separator: "42" lands between "artId=" and "&arthref=".
        // Nesting join keeps the order of the arguments.
        assertEquals("https://portal.example:9190/sitesources/app/articledetail.html?artId=42&arthref=",
                PathJoiner.join("https://portal.example:9190/sitesources/app/articledetail.html?artId=", "42", "&arthref="));
        // A service point's full address: province, city, county, then the street address.
        assertEquals("河南省郑州市金水区经三路",
                PathJoiner.join(PathJoiner.join(PathJoiner.join("河南省", "郑州市"), "金水区"), "经三路"));
        // concat gives the same plain joining for two pieces.
        assertEquals("?type=county&city=郑州市", PathJoiner.concat("?type=county&city=", "郑州市"));
        // joinToBuilder returns a StringBuilder rather than a String, so a further append, here
        // the number 2, continues the same text.
        assertEquals("?grant_type=password&account=a&username=b&accountType=2",
                PathJoiner.joinToBuilder("?grant_type=password&account=", "a", "&username=", "b", "&accountType=").append(2).toString());
        // appendAndBuild adds the pieces after the builder's existing contents and returns the
        // finished string.
        assertEquals("uri?dlat=1&dev=0&t=0",
                PathJoiner.appendAndBuild(new StringBuilder("uri?dlat=1"), "&dev=0", "&t=0"));
    }
}
