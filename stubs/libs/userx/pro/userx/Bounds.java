// Stands in for the UserX session-recording SDK's view bounds (pro.userx, not on a public registry).
package pro.userx;

public final class Bounds {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Bounds() {
        this(0, 0, 0, 0);
    }

    public Bounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        return "Bounds{" + left + ", " + top + ", " + right + ", " + bottom + "}";
    }
}
