// Stand-in for Glide's DiskCacheStrategy under its minified name (the code names it so): hands
// on to the real Glide 4 strategies; d is RESOURCE, the fourth in Glide's own order.
package b.c.a.j.m;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class i_2 {
    public static final DiskCacheStrategy d = DiskCacheStrategy.RESOURCE;

    private i_2() {
    }
}
