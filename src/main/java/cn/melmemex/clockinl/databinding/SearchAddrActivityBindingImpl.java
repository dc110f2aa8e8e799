/*
 * Keeps the search-address screen's views in step with its view model. The city, keyword and
 * loading LiveData values are observed as local fields. Each change sets a dirty bit, and a later
 * executeBindings pass reads and clears those bits to update only the affected views. Setting the
 * view model or invalidating sets broader bits that make all three values be re-read and
 * re-registered. Text typed into the search field flows back through an inverse listener into the
 * keyword LiveData. The included title view is invalidated, bound and given the lifecycle owner
 * together with this binding.
 */
package cn.melmemex.clockinl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.melmemex.clockinl.BR;
import cn.melmemex.clockinl.R;
import cn.melmemex.clockinl.ui.pick.SearchAddrViewModel;

/**
 * Binds search_addr_activity: viewModel.city into the city chooser, viewModel.keyword both ways
 * with the search field, viewModel.loading into the progress bar's visibility.
 */
public class SearchAddrActivityBindingImpl extends SearchAddrActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root at 0, the bound views at 1 to 3, the included title_view at 4, the list at 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 0 is the root that holds the title_view include. Its binding lands in slot 4 of the
        // array that mapBindings fills.
        sIncludes.setIncludes(0, new String[] {"title_view"}, new int[] {4}, new int[] {R.layout.title_view});
        sViewsWithIds = new SparseIntArray();
        // The list has an id but no expression, so this map is how mapBindings places it in slot
        // 5.
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    /**
     * The search field from slot 2. It has no public field, so it is kept here for the two-way
     * keyword binding.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView2;
    /**
     * The progress bar from slot 3, whose visibility follows loading.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView3;

    /** Writes the typed text into viewModel.keyword. */
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // If there is no view model or no keyword LiveData, the typed text is dropped.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            SearchAddrViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getKeyword() != null) {
                // setValue notifies the observer registered in slot 2, which sets bit 0x4 and
                // schedules a rebind.
                viewModel.getKeyword().setValue(callbackArg_0);
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills a 6-slot array using the include and id tables
     * above.
     */
    public SearchAddrActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchAddrActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local fields: 0 the title view, 1 viewModel.city, 2 viewModel.keyword, 3 viewModel.loading.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (cn.melmemex.clockinl.databinding.TitleViewBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Each bound view's tag is cleared once it is captured, because the tag was only needed to
        // find it during mapping.
        this.mboundView2 = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.tvChangeCity.setTag(null);
        // Registers the included title binding as a child, so its rebinds are driven from this
        // binding.
        setContainedBinding(this.titleView);
        setRootTag(root);
        // Invalidating last means the first pass binds every value and attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so this bit alone refreshes
                // everything. For example, 0x20 & 0x34 = 0x20, which is not 0, so the keyword is
                // re-read.
                mDirtyFlags = 0x20L;
        }
        titleView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first; the title view is consulted only when none are set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel variable is handled. Any other id returns false so the caller knows
        // it was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((SearchAddrViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SearchAddrViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in the city, keyword and loading masks, so a new or null model re-reads
            // and re-registers all three LiveData. The watcher bit 0x20 is not set, because the
            // listener reads mViewModel at call time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the title view's LiveData observers follow the same lifecycle.
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    /** A whole-object change of local field N sets dirty bit 1 << N. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes of fields 0 to 3 count. For example, a keyword change on field
        // 2 sets 1 << 2 = 0x4, which matches mask 0x34.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId <= 3) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. Changes that arrive during the pass set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchAddrViewModel viewModel = mViewModel;
        java.lang.String city = null;
        java.lang.String keyword = null;
        boolean loading = false;
        // 0x32 is city 0x2, viewModel 0x10 and full 0x20. The registration in slot 1 moves to the
        // current city LiveData, or is dropped when it is null.
        if ((dirtyFlags & 0x32L) != 0) {
            MutableLiveData<String> viewModelCity = viewModel != null ? viewModel.getCity() : null;
            updateLiveDataRegistration(1, viewModelCity);
            if (viewModelCity != null) {
                city = viewModelCity.getValue();
            }
        }
        // 0x34 is keyword 0x4 together with the viewModel and full-rebind bits.
        if ((dirtyFlags & 0x34L) != 0) {
            MutableLiveData<String> viewModelKeyword = viewModel != null ? viewModel.getKeyword() : null;
            updateLiveDataRegistration(2, viewModelKeyword);
            if (viewModelKeyword != null) {
                keyword = viewModelKeyword.getValue();
            }
        }
        // 0x38 is loading 0x8 with the same two bits. safeUnbox turns a null value into false,
        // which hides the bar.
        if ((dirtyFlags & 0x38L) != 0) {
            MutableLiveData<Boolean> viewModelLoading = viewModel != null ? viewModel.getLoading() : null;
            updateLiveDataRegistration(3, viewModelLoading);
            if (viewModelLoading != null) {
                loading = ViewDataBinding.safeUnbox(viewModelLoading.getValue());
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.tvChangeCity, city);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The keyword text is written into the search field.
            TextViewBindingAdapter.setText(this.mboundView2, keyword);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The text watcher is attached only on a full rebind, not on every keyword change.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // GONE rather than INVISIBLE gives the bar's space back to the layout.
            this.mboundView3.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        // The title view's pending bindings run in the same pass.
        executeBindingsOn(titleView);
    }
    // dirty bits: 0x1 title view, 0x2 city, 0x4 keyword, 0x8 loading, 0x10 viewModel, 0x20 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
