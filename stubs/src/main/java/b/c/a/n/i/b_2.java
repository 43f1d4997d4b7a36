// Stand-in for Glide's Transition under its minified name (the code names it so): the real
// Glide 4 Transition.
package b.c.a.n.i;

import com.bumptech.glide.request.transition.Transition;

public interface b_2<R> extends Transition<R> {
}
