package com.evviren.vaktija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import com.evviren.vaktija.databinding.CustomNoificationBinding;
import com.evviren.vaktija.databinding.CustomSpinnerItem2Binding;
import com.evviren.vaktija.databinding.DrawerHeaderBinding;
import com.evviren.vaktija.databinding.LayoutNewBinding;
import com.evviren.vaktija.databinding.NewAppWidgetBinding;
import com.evviren.vaktija.databinding.NewsPopupBinding;
import com.evviren.vaktija.databinding.RateDialogBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingsTest {

    @Test
    public void eachBindingBindsEveryViewOfItsLayout() {
        // bind throws on the first view it names that its layout lacks.
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        LayoutNewBinding main = LayoutNewBinding.inflate(inflater);
        assertSame(main.getRoot(), main.mainMain);
        assertEquals(R.id.jacija, main.jacija.getId());
        assertEquals(R.id.grad, CustomNoificationBinding.inflate(inflater).grad.getId());
        NewAppWidgetBinding widget = NewAppWidgetBinding.inflate(inflater);
        assertSame(widget.getRoot(), widget.linearLayoutMain);
        assertEquals(R.id.link_btn, NewsPopupBinding.inflate(inflater).linkBtn.getId());
        assertEquals(R.id.share_button, RateDialogBinding.inflate(inflater).shareButton.getId());
        assertEquals(R.id.header_title, DrawerHeaderBinding.inflate(inflater).headerTitle.getId());
        CustomSpinnerItem2Binding.inflate(inflater);
    }
}
