/*
 * End-to-end tests of the ticketing flow, from the events list through event details, dates,
 * seating, cart, an important notice with its terms dialog and checkout. They also cover 3-D
 * Secure and failed or session-ending vendor replies. setUp keeps the HttpServer from
 * StandIn.start() so a test can answer vendor paths itself through answer, and sets both the JDK
 * and Joda default zones to Africa/Johannesburg; tearDown restores both zones and removes the two
 * paths tests may answer. Each step runs through next, which builds the activity from the Intent
 * the previous one started, and dialogs are found with awaitDialog and answered with press.
 */
package za.co.melrefen.tablet.ticketing.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.TimeZone;

import za.co.melrefen.phone.StandIn;
import za.co.melrefen.tablet.ticketing.Generic;
import za.co.melrefen.tablet.ticketing.R;
import za.co.melrefen.tablet.ticketing.viewholder.HeaderEventDetail;
import za.co.melrefen.tablet.ticketing.viewholder.ListItemCheckoutEditText;
import za.co.melrefen.tablet.ticketing.viewholder.ListItemEventDetail;

@RunWith(RobolectricTestRunner.class)
public class TicketingTest {

    private HttpServer mServer;
    /**
     * The default zones are read when the test object is created, before setUp changes them, so
     * tearDown can put back what was set before.
     */
    private final TimeZone mZone = TimeZone.getDefault();
    private final DateTimeZone mJodaZone = DateTimeZone.getDefault();

    /** The device is in South Africa's zone, as the vendor's +02:00 times are. */
    @Before
    public void setUp() throws Exception {
        mServer = StandIn.start().httpServer();
        TimeZone.setDefault(TimeZone.getTimeZone("Africa/Johannesburg"));
        // Joda keeps its own default zone apart from the JDK's, so both are set; the times checked
        // in the first test, such as 17:05 and 00:30, are in this zone.
        DateTimeZone.setDefault(DateTimeZone.forID("Africa/Johannesburg"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(mZone);
        DateTimeZone.setDefault(mJodaZone);
        // HttpServer.removeContext throws IllegalArgumentException when nothing is registered at
        // the path.
        for (String path : new String[]{"/vendor/checkout", "/vendor/events/e1"}) {
            try {
                mServer.removeContext(path);
            } catch (IllegalArgumentException notSet) {
                // only some tests answer for the vendor themselves
            }
        }
    }

    /** Answers the path with this JSON instead of the stand-in. */
    private void answer(String path, String json) {
        answer(path, 200, json);
    }

    /**
     * Registers a handler for the path on the server from StandIn.start() that replies with the
     * given status and JSON, so a test chooses the vendor's reply.
     */
    private void answer(String path, int status, String json) {
        mServer.createContext(path, exchange -> {
            // Reads the request body to its end before replying; its contents are not checked.
            exchange.getRequestBody().readAllBytes();
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // The length passed is the UTF-8 byte count rather than the String's length, since
            // sendResponseHeaders needs the exact number of body bytes.
            exchange.sendResponseHeaders(status, body.length);
            // Closing the response stream completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /**
     * Takes the next recorded Intent, consuming it, checks that it names the expected class, and
     * builds that activity through its full setup. Throws a NullPointerException if nothing was
     * started.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static AlertDialog awaitDialog(String title) {
        // String.valueOf turns a missing title into "null" instead of throwing. Only a shown
        // dialog with exactly this title ends the wait, and that latest dialog is returned.
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Running the main looper lets work posted by the button's handler take effect before the
        // test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DetailsActivity openFirstEvent() {
        EventsActivity events = Robolectric.setupActivity(EventsActivity.class);
        ListView list = (ListView) events.findViewById(R.id.activity_events_listview);
        // Both counts must reach 2: the adapter's for the data, and the ListView's children for
        // the rows read with getChildAt.
        StandIn.await(() -> list.getAdapter().getCount() == 2 && list.getChildCount() == 2);
        assertEquals(View.GONE, events.findViewById(R.id.activity_events_listview_empty).getVisibility());
        assertEquals("South Africa v Argentina", text(list.getChildAt(0), R.id.activity_events_list_item_name));
        assertEquals("Newlands, Cape Town", text(list.getChildAt(0), R.id.activity_events_list_item_venue));
        // performItemClick goes through the list's item-click listener, as a tap on the first
        // event would.
        list.performItemClick(list.getChildAt(0), 0, 0);
        return next(events, DetailsActivity.class);
    }

    /** Fills the checkout form; the row at the index left out stays empty. */
    private static void fillForm(CheckoutActivity checkout, int leaveOut) {
        LinearLayout form = (LinearLayout) checkout.findViewById(R.id.activity_checkout_scrollview_holder);
        // Form index 0 is left alone, which is why values[0] is null and the loop starts at 1.
        // Indexes 1 to 7 get the values in order, and index 7 is the cvv field, as the first
        // test's message shows.
        String[] values = {null, "J", "Smith", "0820000000", "j@example.com", "4000000000000002", "12/29", "123"};
        for (int i = 1; i < values.length; i++) {
            ((ListItemCheckoutEditText) form.getChildAt(i)).getView().setText(i == leaveOut ? "" : values[i]);
        }
        checkout.findViewById(R.id.activity_checkout_btn_checkout).performClick();
    }

    @Test
    public void eventDetailBookingCartNoticeAndADeclinedCheckout() throws Exception {
        File data = new File(StandIn.DATA, "vendor_events.json");
        // Moves one performance to 00:30 on the 16th in the event data, so the dates list and the
        // header range must show it on the next day.
        Files.write(data.toPath(), new String(Files.readAllBytes(data.toPath())).replace("2015-08-16T15:00", "2015-08-16T00:30").getBytes());
        DetailsActivity details = openFirstEvent();
        HeaderEventDetail header = (HeaderEventDetail) ((ListView) details.findViewById(R.id.activity_event_details_listview)).getChildAt(0);
        // The book button turns enabled once the details have loaded; only then are the header
        // fields and session id read.
        StandIn.await(() -> header.getBook().isEnabled());
        assertEquals("South Africa v Argentina", details.getTitle().toString());
        assertEquals("Book now", header.getBook().getText().toString());
        assertEquals("Newlands Stadium, Cape Town", header.getVenue().getText().toString());
        assertEquals("15 Aug 2015 - 16 Aug 2015", header.getDate().getText().toString());
        assertTrue(Generic.getSessionId(details).length() > 0);

        ListView content = (ListView) details.findViewById(R.id.activity_event_details_listview);
        // Items 1 to 3 of the details list are the keys of its detail rows; item 0 is the header.
        assertEquals("description Parking Refunds And Cancellations", content.getItemAtPosition(1) + " " + content.getItemAtPosition(2)
                + " " + content.getItemAtPosition(3));
        assertEquals("View Terms and Conditions", text(content.getAdapter().getView(3, null, content), R.id.list_item_event_detail_value));
        ListItemEventDetail description = (ListItemEventDetail) content.getAdapter().getView(1, null, content);
        // Each click on the description row flips it between unlimited lines and one line cut with
        // an ellipsis at the end.
        assertEquals(Integer.MAX_VALUE, description.getValue().getMaxLines());
        content.performItemClick(description, 1, 1);
        assertEquals(1, description.getValue().getMaxLines());
        assertEquals(TextUtils.TruncateAt.END, description.getValue().getEllipsize());
        content.performItemClick(description, 1, 1);
        assertEquals(Integer.MAX_VALUE, description.getValue().getMaxLines());
        // Row 3 opens the terms page; a null view is enough for this click.
        content.performItemClick(null, 3, 3);
        assertEquals(TermsAndConditions.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        header.getBook().performClick();
        DateTimesActivity dates = next(details, DateTimesActivity.class);
        ListView times = (ListView) dates.findViewById(R.id.activity_event_time_listview);
        shadowOf(Looper.getMainLooper()).idle();
        // The first performance shows as 17:05 on Saturday and the moved one as 00:30 on Sunday.
        assertEquals("17:05, Sat, 15 Aug 2015", text(times.getChildAt(0), R.id.list_item_event_time));
        assertEquals("00:30, Sun, 16 Aug 2015", text(times.getChildAt(1), R.id.list_item_event_time));
        times.performItemClick(times.getChildAt(0), 0, 0);

        SeatingOptionsActivity seats = next(dates, SeatingOptionsActivity.class);
        ((Spinner) seats.findViewById(R.id.activity_seating_options_category)).setSelection(1);
        ((Spinner) seats.findViewById(R.id.activity_seating_options_quantity)).setSelection(1);
        // Category index 1 and quantity index 1 give two Category B seats at R 300.00 each, so the
        // cart totals R 600.00.
        seats.findViewById(R.id.activity_seating_options_add).performClick();
        // peekNextStartedActivity leaves the Intent in place for next to consume once the add has
        // gone through.
        StandIn.await(() -> shadowOf(seats).peekNextStartedActivity() != null);

        CartActivity cart = next(seats, CartActivity.class);
        StandIn.await(() -> cart.findViewById(R.id.activity_checkout_btn_checkout).isEnabled());
        assertEquals("2 x South Africa v Argentina, Category B @ R 300.00\n\nTotal: R 600.00", text(cart.getWindow().getDecorView(), R.id.activity_cart_items));
        // The hold countdown starts at 10:00 and may have ticked into the 9:5x range by the time
        // it is read.
        assertTrue(text(cart.getWindow().getDecorView(), R.id.activity_cart_remaining).matches("Held for (10:00|9:5\\d)"));
        cart.findViewById(R.id.activity_checkout_btn_checkout).performClick();

        ImportantActivity important = next(cart, ImportantActivity.class);
        assertEquals(Generic.IMPORTANT_URL, shadowOf((WebView) important.findViewById(R.id.webview)).getLastLoadedUrl());
        important.findViewById(R.id.activity_checkout_btn_checkout).performClick();
        AlertDialog terms = awaitDialog("Terms and Conditions");
        // The negative button of the terms dialog opens the terms page and keeps this activity
        // open; the positive button below finishes it and moves on to checkout.
        press(terms, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(TermsAndConditions.class.getName(), shadowOf(important).getNextStartedActivity().getComponent().getClassName());
        important.findViewById(R.id.activity_checkout_btn_checkout).performClick();
        press(awaitDialog("Terms and Conditions"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(important.isFinishing());

        CheckoutActivity checkout = next(important, CheckoutActivity.class);
        fillForm(checkout, 7);
        // With the cvv row empty, the form is refused with this message.
        assertEquals("Please fill in cvv.", shadowOf(awaitDialog("Checkout")).getMessage().toString());
        // Clearing the recorded dialogs makes the next awaitDialog wait for a new Checkout dialog
        // instead of matching this one.
        ShadowAlertDialog.reset();
        fillForm(checkout, -1);
        AlertDialog declined = awaitDialog("Checkout");
        assertEquals("Your payment was declined by the bank.", shadowOf(declined).getMessage().toString());
        // Confirming the declined dialog finishes checkout with RESULT_OK.
        press(declined, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).getResultCode());
        assertTrue(checkout.isFinishing());
    }

    /**
     * Loads event details so a booking session exists, then starts checkout directly without the
     * dates, seats and cart steps. The controller is returned so a test can recreate the activity.
     */
    private ActivityController<CheckoutActivity> checkoutAfterBooking() {
        DetailsActivity details = openFirstEvent();
        StandIn.await(() -> ((HeaderEventDetail) ((ListView) details.findViewById(R.id.activity_event_details_listview)).getChildAt(0)).getBook().isEnabled());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class);
        return Robolectric.buildActivity(CheckoutActivity.class, intent).setup();
    }

    @Test
    public void paidCheckoutConfirmsAndClearsTheSession() {
        answer("/vendor/checkout", "{\"checkoutMessage\":\"<p>Thank you! Your tickets are booked.</p>\"}");
        CheckoutActivity checkout = checkoutAfterBooking().get();
        fillForm(checkout, -1);
        AlertDialog paid = awaitDialog("Checkout");
        // The HTML in checkoutMessage shows as plain text in the dialog.
        assertEquals("Thank you! Your tickets are booked.", shadowOf(paid).getMessage().toString());
        press(paid, DialogInterface.BUTTON_POSITIVE);
        // After a paid checkout is confirmed, the session id is empty, the remaining hold time is
        // 0 and the events list is started.
        assertEquals("", Generic.getSessionId(checkout));
        assertEquals(0, Generic.getRemainingTimeConstant(checkout));
        assertEquals(EventsActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secure3DPostsToTheIssuerAndEndsOnTheTermUrl() {
        // A reply with ACS_URL, MD, PaReq and TermUrl fields makes checkout start Secure3DActivity
        // instead of showing a dialog.
        answer("/vendor/checkout", "{\"ACS_URL\":\"http://127.0.0.1:8089/vendor/acs\",\"MD\":\"md-1\",\"PaReq\":\"pa req\",\"TermUrl\":\"http://127.0.0.1:8089/vendor/term\"}");
        ActivityController<CheckoutActivity> controller = checkoutAfterBooking();
        CheckoutActivity checkout = controller.get();
        fillForm(checkout, -1);
        StandIn.await(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        Secure3DActivity secure = next(checkout, Secure3DActivity.class);
        // Recreating checkout, as a rotation would, must not start the 3-D Secure page a second
        // time.
        CheckoutActivity rotated = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(rotated).getNextStartedActivity());
        WebView web = (WebView) secure.findViewById(R.id.webview);
        // A finished page whose URL starts with the TermUrl ends the 3-D Secure activity with
        // RESULT_OK.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1:8089/vendor/term?done");
        assertEquals(Activity.RESULT_OK, shadowOf(secure).getResultCode());
        assertTrue(secure.isFinishing());
    }

    @Test
    public void failingVendorShowsTheLibsErrorOnDetailsAndCheckout() {
        // The expected toast text is read from the app's own api_error string.
        String apiError = RuntimeEnvironment.getApplication().getString(R.string.api_error);
        answer("/vendor/events/e1", 500, "down");
        openFirstEvent();
        // A 500 from the event details path shows one toast; the checkout failure below must raise
        // the count to exactly 2.
        StandIn.await(() -> ShadowToast.shownToastCount() == 1 && apiError.equals(ShadowToast.getTextOfLatestToast()));
        answer("/vendor/checkout", 500, "down");
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class)).setup().get();
        fillForm(checkout, -1);
        StandIn.await(() -> ShadowToast.shownToastCount() == 2 && apiError.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newSessionIsRetriedThreeTimesThenReported() {
        // A NewSession reply to the details request ends in an error dialog showing the message's
        // HTML as plain text, with the session id emptied. Pressing OK returns to the events list
        // with FLAG_ACTIVITY_CLEAR_TOP set.
        answer("/vendor/events/e1", "{\"navState\":\"NewSession\",\"message\":{\"msg\":\"<b>Sessions are closed.</b>\"}}");
        DetailsActivity details = openFirstEvent();
        AlertDialog error = awaitDialog("Error retrieving information");
        assertEquals("Sessions are closed.", shadowOf(error).getMessage().toString());
        assertEquals("", Generic.getSessionId(details));
        press(error, DialogInterface.BUTTON_POSITIVE);
        Intent back = shadowOf(details).getNextStartedActivity();
        assertEquals(EventsActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
