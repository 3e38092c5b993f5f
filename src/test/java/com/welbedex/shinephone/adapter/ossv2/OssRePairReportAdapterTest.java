/*
 * Binds one product to a repair-report card and checks both directions. The bean's values fill the
 * card, and text typed into a field goes back into the bean when that field loses focus. The real
 * layout is not used. Instead, the adapter subclass builds its holder from a hand-made card with
 * the same view ids, so every view the binding code looks up is there.
 */
package com.welbedex.shinephone.adapter.ossv2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.ossv2.OssRepairReportBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** A repair report's product card: shown from the bean and written back when a field is left. */
@RunWith(RobolectricTestRunner.class)
public class OssRePairReportAdapterTest {

    /**
     * The eight editable field ids, one EditText each, that the adapter's binding looks up.
     */
    private static final int[] FIELDS = {R.id.et_sn, R.id.et_model, R.id.et_software_version, R.id.et_fault_description,
            R.id.et_processing_method, R.id.et_replace_accessories, R.id.et_repair_finish, R.id.et_mptt_number};

    /** The card its caller's layout gives: a title, a delete icon and the eight fields. */
    private static View card(Context context) {
        // A plain LinearLayout is enough, because the adapter finds views only by id.
        LinearLayout card = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setId(R.id.tv_project_title);
        card.addView(title);
        ImageView delete = new ImageView(context);
        delete.setId(R.id.iv_delete);
        card.addView(delete);
        for (int id : FIELDS) {
            EditText field = new EditText(context);
            field.setId(id);
            card.addView(field);
        }
        return card;
    }

    @Test
    public void theCardShowsTheProductAndKeepsWhatIsTyped() {
        Context context = RuntimeEnvironment.getApplication();
        OssRepairReportBean.Product product = new OssRepairReportBean.Product();
        // Index 2 makes the title the main_device text followed by 2.
        product.setIndex(2);
        product.setDeviceSN("INV0000001");
        // The model is the literal string "null", which the card shows as an empty field.
        product.setModel("null");
        // Layout id 0 is never inflated, because onCreateDefViewHolder is overridden to return the
        // hand-made card.
        OssRePairReportAdapter adapter = new OssRePairReportAdapter(0, Collections.singletonList(product)) {
            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(card(parent.getContext()));
            }
        };
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        View row = holder.itemView;
        assertEquals(context.getString(R.string.main_device) + 2, ((TextView) row.findViewById(R.id.tv_project_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_delete).getVisibility());
        assertEquals("INV0000001", ((EditText) row.findViewById(R.id.et_sn)).getText().toString());
        assertEquals("", ((EditText) row.findViewById(R.id.et_model)).getText().toString());

        EditText model = row.findViewById(R.id.et_model);
        model.setText("MOD-5000");
        // The focus listener is called directly with hasFocus false, as leaving the field would
        // do, so no real focus change is needed.
        model.getOnFocusChangeListener().onFocusChange(model, false);
        assertEquals("MOD-5000", product.getModel());
    }
}
