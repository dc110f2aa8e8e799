/*
 * Concrete binding for the refund screen. The constructor maps the layout's views by id into a
 * four-slot array and hands slots 1 to 3 to the base class. Every binding hook is empty or returns
 * false, so the view model is only stored and no view is updated from it.
 */
package galbedex.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import galbedex.lib.R;
import galbedex.lib.ui.order.RefundViewModel;

/** Binds refund_fragment, whose views are only looked up by id (slots 1-3); the view model is kept, nothing is bound. */
public class RefundFragmentBindingImpl extends RefundFragmentBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids take 1, 2
   * and 3.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btnRefund, 1);
    sViewsWithIds.put(R.id.btnQuery, 2);
    sViewsWithIds.put(R.id.btnRefundRecords, 3);
  }

  public RefundFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the array size: the root plus the three buttons.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private RefundFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because no observable fields are tracked, which is why
    // onFieldChange has nothing to handle.
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @Override
  public void setViewModel(@Nullable RefundViewModel viewModel) {
    // Only the field is stored and no rebind is requested, which matches executeBindings doing
    // nothing.
    this.mViewModel = viewModel;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so setting the model through the generic variable path has no
    // effect; setViewModel must be called instead.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
