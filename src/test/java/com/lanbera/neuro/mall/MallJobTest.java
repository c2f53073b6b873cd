package com.lanbera.neuro.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;

import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.ApiHelper;
import com.lanbera.neuro.data.http.response.LoginResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.transformer.ResponseTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/**
 * The mall against stubs/backend, reached by its graph action as the v1 home page reaches it: a
 * ticket exchanged for coins after the confirm dialog, the server's message shown and the coins
 * spent, the ticket in the records and the coins in the coin changes; the coin help.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class MallJobTest {

    private MainActivity activity;

    private Fragment shown() {
        return activity.mainNavFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private int destination() {
        NavDestination d = activity.mainNavFragment.getNavController().getCurrentDestination();
        return d == null ? 0 : d.getId();
    }

    private boolean click(int id) {
        View v = shown() == null || shown().getView() == null ? null : shown().getView().findViewById(id);
        return v != null && AppHost.tap(v);
    }

    /** Clicks the nearest clickable view around the shown text. */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return AppHost.tap(v);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Logged in as mail, opens the mall from Home and confirms the exchange of the ticket titled ticket. */
    private LoginResponse exchange(String mail, String ticket, int price) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        User_SP.setPrivacyDisclosureConfirmed();
        User_SP.setFirstOpenApp();
        // Home's guide and the day's pop-up are seen already: they lie over the screens and take their touches.
        User_SP.setFirstOpenAppHome();
        User_SP.setSystemMessageDialogTimestamp(System.currentTimeMillis() / 1000 + 60);
        LoginResponse me = AppHost.logIn(mail);

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> activity.mainNavFragment != null && activity.mainNavFragment.getView() != null
                && destination() == R.id.fragment_home, 30000));
        activity.mainNavFragment.getNavController().navigate(R.id.action_global_to_mall_home_page);
        assertTrue(AppHost.runUntil(() -> destination() == R.id.mall_home_fragment
                && clickText(shown().getView(), ticket), 10000));
        assertTrue(AppHost.runUntil(() -> destination() == R.id.exchange_ticket_fragment
                && shown().getView() != null && shown().getView().findViewById(R.id.tv_exchange) != null
                && AppHost.tap(shown().getView().findViewById(R.id.tv_exchange)), 10000));
        assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.confirm_exchange_content, price)), 5000));
        assertTrue(AppHost.tap(app.getString(R.string.cr_confirm)));
        return me;
    }

    @Test
    public void aTicketIsExchangedForCoins() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            ApiHelper api = ApiHelper.getInstance();
            int coins = exchange("di@example.org", "Extra wheel", 80).user_info.com_score;
            String[] ticketCode = new String[1];
            assertTrue(AppHost.runUntil(() -> AppHost.texts().stream().anyMatch(t -> t.startsWith("Exchanged: your code is")
                    && (ticketCode[0] = t.substring(t.lastIndexOf(' ') + 1)) != null), 10000));

            // Back in the mall, the records list the exchanged ticket.
            assertTrue(AppHost.runUntil(() -> destination() == R.id.mall_home_fragment && shown().getView() != null
                    && shown().getView().findViewById(R.id.tv_record) != null
                    && AppHost.tap(shown().getView().findViewById(R.id.tv_record)), 10000));
            boolean listed = AppHost.runUntil(() -> destination() == R.id.my_ticket_list_fragment
                    && AppHost.texts().stream().anyMatch(t -> t.contains(ticketCode[0]) && !t.startsWith("Exchanged")), 10000);
            assertTrue(AppHost.texts().toString(), listed);

            // The coin changes list the coins spent; the help explains the coins.
            assertTrue(click(R.id.img_back));
            assertTrue(AppHost.runUntil(() -> destination() == R.id.mall_home_fragment && click(R.id.tv_detail), 10000));
            assertTrue(AppHost.runUntil(() -> destination() == R.id.my_coin_list_fragment && AppHost.texts().contains("-80"), 10000));
            assertTrue(click(R.id.img_back));
            assertTrue(AppHost.runUntil(() -> destination() == R.id.mall_home_fragment && click(R.id.img_help), 10000));
            assertTrue(AppHost.runUntil(() -> destination() == R.id.coin_exchange_declare_fragment
                    && AppHost.texts().stream().anyMatch(t -> t.endsWith(app.getString(R.string.solution_content))), 10000));

            LoginResponse now = api.autoLogin().compose(ResponseTransformer.handleResult()).blockingFirst();
            assertEquals(coins - 80, now.user_info.com_score);
        } finally {
            User_SP.clear();
        }
    }

    /** A ticket dearer than the coins held: the server's refusal is shown and the ticket stays open. */
    @Test
    public void aTicketBeyondTheCoinsIsRefused() throws Exception {
        try (AppHost host = new AppHost()) {
            exchange("dk@example.org", "20% off the kit", 300);
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Not enough coins"), 10000));
            AppHost.runUntil(() -> false, 500);
            assertEquals(R.id.exchange_ticket_fragment, destination());
        } finally {
            User_SP.clear();
        }
    }
}
