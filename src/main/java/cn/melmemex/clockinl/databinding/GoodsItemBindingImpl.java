/*
 * Fills one goods row from its AppGoods and useOrigin inputs. Each setter stores its value, sets
 * its own dirty bit and requests a rebind. executeBindings then takes and clears the bits under
 * the lock and, if any of the three bits is set, rewrites every view from the current values.
 * Nothing is observed, and each input affects several views.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.melmemex.clockinl.BR;
import galbedex.lib.entity.AppGoods;

/**
 * Root selected = goods.checked; tvName = goods.name; tvPrice = ¥ of the original price when
 * useOrigin, else of the now price; tvOriginPrice = ¥ of the original price, gone when useOrigin.
 */
public class GoodsItemBindingImpl extends GoodsItemBinding {
    @NonNull
    private final LinearLayout mboundView0;

    public GoodsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots and no id table: slots 0 to 3 are the four bound views, located through their
        // layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    /**
     * Slot 3 goes to tvOriginPrice and slot 2 to tvPrice because they follow the base
     * constructor's parameter order.
     */
    private GoodsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nothing observed: goods is a plain object, rebound by the adapter.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvOriginPrice.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes the 0x7 test, so the first pass fills the row even before goods
                // is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // A value of the wrong type for either id fails at the cast with ClassCastException.
        if (BR.goods == variableId) {
            setGoods((AppGoods) variable);
        }
        else if (BR.useOrigin == variableId) {
            setUseOrigin((Boolean) variable);
        }
        else {
            // Unknown ids return false and change nothing.
            return false;
        }
        return true;
    }

    @Override
    public void setGoods(@Nullable AppGoods Goods) {
        this.mGoods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.goods);
        super.requestRebind();
    }

    @Override
    public void setUseOrigin(@Nullable Boolean UseOrigin) {
        this.mUseOrigin = UseOrigin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.useOrigin);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppGoods goods = mGoods;
        // safeUnbox turns a null useOrigin into false, so the now price is shown by default.
        boolean useOrigin = ViewDataBinding.safeUnbox(mUseOrigin);
        String goodsName = null;
        String goodsOriginPrice = null;
        String goodsNowPrice = null;
        boolean goodsChecked = false;

        // Any one bit rewrites all views; for example, setUseOrigin alone (0x2) still re-reads
        // goods.
        if ((dirtyFlags & 0x7L) != 0) {
            // With null goods the texts stay null and the root's selected state is false.
            if (goods != null) {
                goodsName = goods.getName();
                goodsOriginPrice = goods.getOriginPrice();
                goodsNowPrice = goods.getNowPrice();
                goodsChecked = goods.getChecked();
            }
            this.mboundView0.setSelected(goodsChecked);
            TextViewBindingAdapter.setText(this.tvName, goodsName);
            // For example, with useOrigin true and an original price of 30, tvPrice shows ¥30
            // while tvOriginPrice is hidden.
            TextViewBindingAdapter.setText(this.tvPrice, "¥" + (useOrigin ? goodsOriginPrice : goodsNowPrice));
            TextViewBindingAdapter.setText(this.tvOriginPrice, "¥" + goodsOriginPrice);
            // GONE when useOrigin is true, since tvPrice then already shows the original price.
            this.tvOriginPrice.setVisibility(useOrigin ? View.GONE : View.VISIBLE);
        }
    }
    // dirty flag: bit 0 goods, bit 1 useOrigin, bit 2 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
