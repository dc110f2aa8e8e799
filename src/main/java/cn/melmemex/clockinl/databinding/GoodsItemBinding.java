/*
 * Exposes the name and two price views of one goods row, plus two bindable inputs: an AppGoods and
 * a Boolean useOrigin, whose setters are left to the subclass. inflate builds the row from
 * goods_item through the default component. List code can therefore create a row, then set goods
 * and useOrigin to fill it.
 */
package cn.melmemex.clockinl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melmemex.clockinl.R;
import galbedex.lib.entity.AppGoods;

/**
 * Binding for R.layout.goods_item: one AppGoods of the pay screen, with the discounted or the
 * original price as useOrigin says.
 */
public abstract class GoodsItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOriginPrice;

  @NonNull
  public final AppCompatTextView tvPrice;

  @Bindable
  protected AppGoods mGoods;

  /**
   * A boxed Boolean, so it is null until set; the implementation reads null as false.
   */
  @Bindable
  protected Boolean mUseOrigin;

  protected GoodsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvName, AppCompatTextView tvOriginPrice, AppCompatTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
  }

  public abstract void setGoods(@Nullable AppGoods goods);

  @Nullable
  public AppGoods getGoods() {
    return mGoods;
  }

  public abstract void setUseOrigin(@Nullable Boolean useOrigin);

  @Nullable
  public Boolean getUseOrigin() {
    return mUseOrigin;
  }

  /**
   * With attachToRoot false, the parent only supplies layout params, as a list adapter needs.
   */
  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<GoodsItemBinding>inflateInternal(inflater, R.layout.goods_item, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
