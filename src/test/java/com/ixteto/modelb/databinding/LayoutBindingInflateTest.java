/*
 * Inflates generated view bindings for layouts whose roots are of different view types, through an
 * inflater carrying the app theme, and checks each root's type and that each binding field points
 * at the view with the expected id. A second test shows that a binding for an included layout
 * gives its root the include tag's id. A third shows that a library module's binding, inflated
 * with attachToParent true, becomes the parent's first child.
 */
package com.ixteto.modelb.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.databinding.CommonLayoutTwoButtonAlertDialogBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inflates one layout of each root kind through its binding: bind throws unless every id it needs
 * is in the layout and the root has the binding's type.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingInflateTest {

    /**
     * The application is wrapped in the app's theme so that views which resolve theme attributes
     * can inflate.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void eachRootKindInflatesWithItsIds() {
        CellCommonTextBinding constraint = CellCommonTextBinding.inflate(inflater);
        assertTrue(constraint.getRoot() instanceof ConstraintLayout);
        // Comparing the field's id with the resource id catches a field bound to the wrong view.
        assertEquals(R.id.cell_text_title, constraint.cellTextTitle.getId());

        // Only the field's id is checked for this layout; its root type is not asserted.
        CommonWarnToastViewLayoutBinding relative = CommonWarnToastViewLayoutBinding.inflate(inflater);
        assertEquals(R.id.notify_tv, relative.notifyTv.getId());

        ActivityFirmwareVersionBinding linear = ActivityFirmwareVersionBinding.inflate(inflater);
        assertTrue(linear.getRoot() instanceof LinearLayout);
        assertEquals(R.id.firmware_version_container, linear.firmwareVersionContainer.getId());

        // A ScrollView takes one child, so the views sit in a wrapper under it.
        ViewRcBindNoteBinding scroll = ViewRcBindNoteBinding.inflate(inflater);
        assertTrue(scroll.getRoot() instanceof ScrollView);
        // A ScrollView throws when a second direct child is added, so the count is exactly one:
        // the wrapper.
        assertEquals(1, scroll.getRoot().getChildCount());
        assertEquals(R.id.tv_note03, scroll.tvNote03.getId());

        DialogRemoteIdBinding compat = DialogRemoteIdBinding.inflate(inflater);
        assertEquals(R.id.drone_sn, compat.droneSn.getId());
    }

    @Test
    public void includeTakesTheIdOfItsTag() {
        ViewMissionCoordinateBinding b = ViewMissionCoordinateBinding.inflate(inflater);
        // The include tag's id overrides the id of the included layout's root, so the nested
        // binding's root carries coordinate_adjust_view.
        assertEquals(R.id.coordinate_adjust_view, b.coordinateAdjustView.getRoot().getId());
        // The nested binding still reaches views inside the included layout by their own ids.
        assertEquals(R.id.coordinate_adjust_view_arrow_up, b.coordinateAdjustView.coordinateAdjustViewArrowUp.getId());
    }

    @Test
    public void libraryDialogBindingAttachesToParent() {
        ViewGroup parent = new LinearLayout(inflater.getContext());
        CommonLayoutTwoButtonAlertDialogBinding b =
                CommonLayoutTwoButtonAlertDialogBinding.inflate(inflater, parent, true);
        // The parent started empty, so the child at index 0 is the inflated root.
        assertEquals(b.getRoot(), parent.getChildAt(0));
        // The id comes from the library module's R class, which is where this layout is declared.
        assertEquals(com.ixteto.modelblib.R.id.tv_msg2, b.tvMsg2.getId());
    }
}
