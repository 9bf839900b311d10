/*
 * Hosts PackageFragment in a bare FragmentActivity and checks how its type labels and horizontal
 * card list work together. Pressing a label brings that label's card to the middle and turns the
 * label black while the others go white. The third card's pay button then starts
 * PackageTypeActivity, whose fragment gets the chosen package. The card in the middle is found by
 * geometry, not by any selection state the adapter holds.
 */
package com.torvelix.droid.module.home.fragment;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lx.box.R;
import com.torvelix.droid.JobSupport;
import com.torvelix.droid.model.entity.PackageEntity;
import com.torvelix.droid.module.pay.activity.PackageTypeActivity;
import com.torvelix.droid.module.pay.fragment.PackageTypeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PackageFragmentTest extends JobSupport {

    /** The adapter position of the card in the middle of the list. */
    private static int middleCard(RecyclerView list) {
        int center = list.getWidth() / 2;
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (card.getLeft() <= center && card.getRight() >= center) {
                return list.getChildAdapterPosition(card);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    private static void press(View view) {
        // Runs pending layouts before the click. performClick returns true only when a click
        // listener is set. The two seconds afterwards let any scroll the click started finish
        // before middleCard reads positions.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void labelsScrollToTheirCardAndItsPayButtonOpensThatPackage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PackageFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cards = host.findViewById(R.id.sp_recycler_package);
        assertEquals(3, cards.getAdapter().getItemCount());
        // The middle card at start is the second of the three.
        assertEquals(1, middleCard(cards));

        press(host.findViewById(R.id.package_type_one));
        assertEquals(0, middleCard(cards));
        assertEquals(Color.BLACK, ((TextView) host.findViewById(R.id.package_type_one)).getCurrentTextColor());
        press(host.findViewById(R.id.package_type_three));
        assertEquals(2, middleCard(cards));
        assertEquals(Color.WHITE, ((TextView) host.findViewById(R.id.package_type_one)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) host.findViewById(R.id.package_type_three)).getCurrentTextColor());

        press(cards.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_item_pay_submit));
        PackageTypeActivity pay = next(host, PackageTypeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        PackageTypeFragment type = (PackageTypeFragment) pay.getSupportFragmentManager().findFragmentById(R.id.base_fragment_container);
        // The package handed to the pay screen is the third card's, priced 1800.
        assertEquals(1800, ((PackageEntity) type.getArguments().getSerializable("package")).getmPice());
    }
}
