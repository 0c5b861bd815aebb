package app.monitor;

import pro.userx.Bounds;

/**
 * Snapshot of one native view; only viewTitle can be changed after construction.
 */
public final class NativeViewInfo {
    public final Bounds bounds;
    public final boolean insideDynamicList;
    public final boolean unresponsive;
    public final String viewClassName;
    public final int viewIndex;
    public String viewTitle;
    public final String viewTreePath;

    public NativeViewInfo(String viewTreePath, String viewClassName, String viewTitle,
                          boolean unresponsive, boolean insideDynamicList, Bounds bounds, int viewIndex) {
        this.viewTreePath = viewTreePath;
        this.viewClassName = viewClassName;
        this.viewTitle = viewTitle;
        this.unresponsive = unresponsive;
        this.insideDynamicList = insideDynamicList;
        this.bounds = bounds;
        this.viewIndex = viewIndex;
    }

    /**
     * Placeholder with empty strings, unresponsive set to true, default bounds and viewIndex -1.
     */
    public static NativeViewInfo empty() {
        return new NativeViewInfo("", "", "", true, false, new Bounds(), -1);
    }

    @Override
    public final String toString() {
        // Quotes the string fields so empty values stay visible, for example viewTitle=''.
        StringBuilder sb = new StringBuilder();
        sb.append("NativeViewInfo{viewTreePath='");
        sb.append(this.viewTreePath);
        sb.append('\'');
        sb.append(", viewClassName='");
        sb.append(this.viewClassName);
        sb.append('\'');
        sb.append(", viewTitle='");
        sb.append(this.viewTitle);
        sb.append('\'');
        sb.append(", unresponsive=");
        sb.append(this.unresponsive);
        sb.append(", insideDynamicList=");
        sb.append(this.insideDynamicList);
        sb.append(", bounds=");
        sb.append(this.bounds);
        sb.append(", viewIndex=");
        sb.append(this.viewIndex);
        sb.append('}');
        return sb.toString();
    }
}
