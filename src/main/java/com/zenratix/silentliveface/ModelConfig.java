/*
 * Mutable holder for one model's settings: file name, input height and width, a scale, x and y
 * shifts, and a direct-resize flag. It has no logic; each field has a plain getter and setter.
 */
package com.zenratix.silentliveface;

public class ModelConfig {
    private String name;          //模型文件名字
    private int height;           //模型输入高
    private int width;            //模型输入宽
    /**
     * Scale and both shifts default to 0 and the resize flag to false; name stays null and both
     * sizes 0 until their setters run.
     */
    private float scale = 0;

    private float shift_x = 0;
    private float shift_y = 0;

    private boolean org_resize = false;  //是否直接resize

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public float getScale() {
        return scale;
    }

    public float getShift_x() {
        return shift_x;
    }

    public float getShift_y() {
        return shift_y;
    }

    public int getWidth() {
        return width;
    }

    public boolean isOrg_resize() {
        return org_resize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrg_resize(boolean org_resize) {
        this.org_resize = org_resize;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setShift_x(float shift_x) {
        this.shift_x = shift_x;
    }

    public void setShift_y(float shift_y) {
        this.shift_y = shift_y;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
