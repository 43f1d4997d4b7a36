/*
 * Value object built by PageChangeListener for each page scroll callback.
 */
package app.binding.pager;

public class PageScrollInfo {

    public PageScrollInfo(float position, float positionOffset, int positionOffsetPixels, int scrollState) {
    }


}
