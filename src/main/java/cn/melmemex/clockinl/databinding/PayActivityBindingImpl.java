/*
 * Keeps the pay screen in step with a PayViewModel by watching five LiveData values on it:
 * loading, countdown text, renew, goods list and showCountdown. A new view model, a LiveData
 * update or invalidateAll only sets bits in mDirtyFlags and requests a rebind. executeBindings
 * later snapshots those bits, reads just the values whose bits are set, and pushes text and
 * visibility to the progress bar, open label, pay button and countdown text. mDirtyFlags is read
 * and written under the instance lock, because updates and rebinding may come from different
 * calls.
 */
package cn.melmemex.clockinl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.melmemex.clockinl.R;
import cn.melmemex.clockinl.ui.pay.PayViewModel;
import cn.wandersnail.widget.textview.RoundTextView;

import java.util.List;

import galbedex.lib.entity.AppGoods;

public class PayActivityBindingImpl extends PayActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views without binding expressions to slots 5 to 8 of the bindings array;
        // the constructor passes those slots to the superclass fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 5);
        sViewsWithIds.put(R.id.ivTop, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.ivProblem, 8);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ProgressBar loadingProgress;
    @NonNull
    private final AppCompatTextView countdownText;

    public PayActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the bindings array that mapBindings fills: slots 0 to 4 hold the
        // layout's tagged views and slots 5 to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PayActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of watched LiveData fields, matching local field ids 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[6]
            , (AppCompatTextView) bindings[1]
            , (RecyclerView) bindings[7]
            , (RoundTextView) bindings[3]
            , (WebView) bindings[5]
            );
        // Once each tagged view is captured, the tag used to locate it is cleared.
        this.openLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingProgress = (ProgressBar) bindings[2];
        this.loadingProgress.setTag(null);
        this.countdownText = (AppCompatTextView) bindings[4];
        this.countdownText.setTag(null);
        this.payButton.setTag(null);
        // Ties this binding to its root view so the base class can find it from that view later.
        setRootTag(root);
        // Leaves only the invalidate bit set, so the first executeBindings computes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is bit 6, which every mask tested in executeBindings includes, so the next
                // pass recomputes all views; it replaces any pending bits rather than adding to
                // them.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the only variable id this binding accepts; any other id returns false and changes
        // nothing.
        if (10 == variableId) {
            setViewModel((PayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 5 marks the model itself as changed. Like bit 6 it is in every mask, so every
            // LiveData is reread and re-registered from the new model.
            mDirtyFlags |= 0x20L;
        }
        // Uses the same id that setVariable accepts, so observers of that property learn the model
        // was replaced.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registration slots used in executeBindings: 0 loading, 1
        // countdown, 2 renew, 3 goods, 4 showCountdown. Each handler sets bit 1 << id, and an
        // unknown id returns false so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onCountdownChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onRenewChanged((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onGoodsChanged((MutableLiveData<List<AppGoods>>) object, fieldId);
            case 4 :
                return onShowCountdownChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // A LiveData update arrives with fieldId 0; returning true tells the base class to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountdownChanged(MutableLiveData<String> ViewModelCountdown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onRenewChanged(MutableLiveData<Boolean> ViewModelRenew, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onGoodsChanged(MutableLiveData<List<AppGoods>> ViewModelGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowCountdownChanged(MutableLiveData<Boolean> ViewModelShowCountdown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives during
            // this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayViewModel viewModel = mViewModel;
        // Defaults stand for values whose mask is clean; views guarded by those masks are not
        // written in this pass.
        int countdownVisibility = View.INVISIBLE;
        int loadingVisibility = View.VISIBLE;
        String viewModelCountdownGetValue = null;
        String openLabelText = null;
        String payButtonText = null;
        boolean viewModelGoodsValueIsEmpty = false;
        int payButtonVisibility = View.VISIBLE;
        boolean hideCountdown = false;
        List<AppGoods> viewModelGoodsValue = null;
        LiveData<String> viewModelCountdown = null;
        LiveData<List<AppGoods>> viewModelGoods = null;
        LiveData<Boolean> viewModelRenew = null;
        LiveData<Boolean> viewModelLoading = null;
        LiveData<Boolean> viewModelShowCountdown = null;

        // Each group below tests its own LiveData bit together with bits 5 and 6; for example 0x61
        // is loading, model and invalidate.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Registering with the possibly null LiveData moves observation of slot 0 to
                    // the current model's instance, or stops it when there is no model.
                    updateLiveDataRegistration(0, viewModelLoading);

                    // safeUnbox turns a null value, or a missing LiveData, into false, so the
                    // progress bar defaults to GONE.
                    boolean viewModelLoadingSafeUnboxViewModelLoadingGetValue = ViewDataBinding.safeUnbox(
                            viewModelLoading != null ? viewModelLoading.getValue() : null);
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelLoadingSafeUnboxViewModelLoadingGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                    // read viewModel.loading.getValue() ? View.VISIBLE : View.GONE
                    loadingVisibility = ((viewModelLoadingSafeUnboxViewModelLoadingGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countdown
                        viewModelCountdown = viewModel.getCountdown();
                    }
                    // A missing model or value leaves the countdown text null, which clears the
                    // text view when it is written below.
                    updateLiveDataRegistration(1, viewModelCountdown);

                    if (viewModelCountdown != null) {
                        // read viewModel.countdown.getValue()
                        viewModelCountdownGetValue = viewModelCountdown.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.renew
                        viewModelRenew = viewModel.getRenew();
                    }
                    updateLiveDataRegistration(2, viewModelRenew);

                    // A null renew value counts as false and picks the second string of each pair
                    // below.
                    boolean viewModelRenewSafeUnboxViewModelRenewGetValue = ViewDataBinding.safeUnbox(
                            viewModelRenew != null ? viewModelRenew.getValue() : null);
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelRenewSafeUnboxViewModelRenewGetValue) {
                            dirtyFlags |= 0x11000L;
                    }
                    else {
                            dirtyFlags |= 0x8800L;
                    }
                }
                    // A true renew value picks the first text of each pair for both the label and
                    // the button.
                    openLabelText = ((viewModelRenewSafeUnboxViewModelRenewGetValue) ? "立即续费VIP" : "立即开通VIP");
                    payButtonText = ((viewModelRenewSafeUnboxViewModelRenewGetValue) ? "立即续费" : "立即开通");
            }
            if ((dirtyFlags & 0x78L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.goods
                        viewModelGoods = viewModel.getGoods();
                    }
                    updateLiveDataRegistration(3, viewModelGoods);

                    if (viewModelGoods != null) {
                        // read viewModel.goods.getValue()
                        viewModelGoodsValue = viewModelGoods.getValue();
                    }

                    // A null list leaves isEmpty false, so a missing goods list is treated like a
                    // non-empty one: the pay button stays visible and showCountdown is consulted.
                    if (viewModelGoodsValue != null) {
                        // read viewModel.goods.getValue().isEmpty()
                        viewModelGoodsValueIsEmpty = viewModelGoodsValue.isEmpty();
                    }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelGoodsValueIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Bit 0x200 is set only when goods are not empty, and it alone gates reading
                // showCountdown below; bits ORed into this local copy never reach mDirtyFlags.
                if((dirtyFlags & 0x78L) != 0) {
                    if(viewModelGoodsValueIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read viewModel.goods.getValue().isEmpty() ? View.INVISIBLE : View.VISIBLE
                    payButtonVisibility = (((dirtyFlags & 0x68L) != 0 && viewModelGoodsValueIsEmpty) ? (View.INVISIBLE) : (View.VISIBLE));
            }
        }

        // When goods are empty this block is skipped, so showCountdown is neither read nor
        // re-registered in that pass.
        if ((dirtyFlags & 0x200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showCountdown
                    viewModelShowCountdown = viewModel.getShowCountdown();
                }
                updateLiveDataRegistration(4, viewModelShowCountdown);

                // read !viewModel.showCountdown.getValue()
                hideCountdown = !ViewDataBinding.safeUnbox(
                        viewModelShowCountdown != null ? viewModelShowCountdown.getValue() : null);
        }
        // Example: with two goods and showCountdown true, hideCountdown stays false and the
        // countdown shows; an empty list forces it hidden whatever showCountdown holds.
        if ((dirtyFlags & 0x78L) != 0) {
                if (viewModelGoodsValueIsEmpty) {
                    hideCountdown = true;
                }
            if((dirtyFlags & 0x78L) != 0) {
                if(hideCountdown) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // INVISIBLE rather than GONE keeps the countdown's space in the layout.
                countdownVisibility = ((hideCountdown) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        else {
                countdownVisibility = View.VISIBLE;
        }
        // Each write uses the same mask as its read, so a view is touched only when one of its
        // inputs changed or everything was invalidated.
        if ((dirtyFlags & 0x64L) != 0) {
                TextViewBindingAdapter.setText(this.openLabel, openLabelText);
                TextViewBindingAdapter.setText(this.payButton, payButtonText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.loadingProgress.setVisibility(loadingVisibility);
        }
        // Countdown visibility depends on goods, showCountdown, model and invalidate, which is why
        // it uses 0x78 and not a single bit.
        if ((dirtyFlags & 0x78L) != 0) {
            this.countdownText.setVisibility(countdownVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.countdownText, viewModelCountdownGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.payButton.setVisibility(payButtonVisibility);
        }
    }
    // dirty flag: bits 0-4 live data fields, bit 5 viewModel, bit 6 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
