package cn.melmemex.clockinl;

/** Binding resource ids, as the data binding compiler numbers them: _all is 0, then variables A-Z. */
public class BR {
  public static final int _all = 0;
  public static final int goods = 1;
  public static final int item = 4;
  public static final int useOrigin = 5;
  public static final int viewModel = 10;
}
