package androidx.coordinatorlayout;

public final class R {
  private R() {}

  public static final class attr {
    public static final int keylines = 0x7f040274;
    public static final int layout_anchor = 0x7f040280;
    public static final int layout_anchorGravity = 0x7f040281;
    public static final int layout_behavior = 0x7f040282;
    public static final int layout_dodgeInsetEdges = 0x7f0402b3;
    public static final int layout_insetEdge = 0x7f0402bd;
    public static final int layout_keyline = 0x7f0402be;
    public static final int statusBarBackground = 0x7f04043a;
    public static final int coordinatorLayoutStyle = 0x7f04013c;
    private attr() {}
  }

  public static final class id {
    public static final int bottom = 0x7f0a0074;
    public static final int end = 0x7f0a00f1;
    public static final int left = 0x7f0a0140;
    public static final int none = 0x7f0a01ac;
    public static final int right = 0x7f0a01e4;
    public static final int start = 0x7f0a023a;
    public static final int top = 0x7f0a0279;
    private id() {}
  }

  public static final class style {
    public static final int Widget_Support_CoordinatorLayout = 0x7f150481;
    private style() {}
  }

  public static final class styleable {
    public static final int[] CoordinatorLayout = { 0x7f040274, 0x7f04043a };
    public static final int CoordinatorLayout_keylines = 0;
    public static final int CoordinatorLayout_statusBarBackground = 1;
    public static final int[] CoordinatorLayout_Layout = { 0x010100b3, 0x7f040280, 0x7f040281, 0x7f040282, 0x7f0402b3, 0x7f0402bd, 0x7f0402be };
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
    public static final int CoordinatorLayout_Layout_layout_anchor = 1;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
    public static final int CoordinatorLayout_Layout_layout_behavior = 3;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
    public static final int CoordinatorLayout_Layout_layout_keyline = 6;
    private styleable() {}
  }
}
