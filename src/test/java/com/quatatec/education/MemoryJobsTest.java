/*
 * Robolectric tests for the memory method hub, its two code charts, the timed memory test and the
 * card practices, each signed in against a backend started in setUp and stopped in tearDown. Timed
 * screens are driven by advancing the main looper's clock with idleFor instead of waiting in real
 * time. Card stacks are worked through practise and swipe, which send synthetic touch gestures.
 * Result and chart lists are read through texts, which binds every adapter position into its own
 * holder, so rows off screen count as well. Two tests reach into the app: one sets a private field
 * by reflection, the other drives activity lifecycles by hand through ActivityController.
 */
package com.quatatec.education;

import static com.quatatec.education.AppStart.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fashare.stack_layout.StackLayout;
import com.quatatec.education.activity.CharacterMemoryUseActivity;
import com.quatatec.education.activity.CodeChartActivity;
import com.quatatec.education.activity.LoginActivity;
import com.quatatec.education.activity.MemoryGameActivity;
import com.quatatec.education.activity.MemoryPractiseResultActivity;
import com.quatatec.education.activity.MemoryPractiseResultCharacterActivity;
import com.quatatec.education.activity.NewOrdinaryCharactorPracticeActivity;
import com.quatatec.education.activity.NewOrdinaryPracticeActivity;
import com.quatatec.education.activity.NumberBePicActivity;
import com.quatatec.education.activity.OrdinaryCharactorPractiseActivity;
import com.quatatec.education.activity.OrdinaryPractise2Activity;
import com.quatatec.education.activity.OrdinaryPractiseActivity;
import com.quatatec.education.util.CardConfig;
import com.quatatec.stub.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J30-J33: the memory method hub, its code charts, the memory test and the card practices. */
@RunWith(RobolectricTestRunner.class)
public class MemoryJobsTest {
    /**
     * The backend for the current test.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = AppStart.backend();
        AppStart.signIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void j30HubShowsBothGuidesLevelsAndBothCodeCharts() throws Exception {
        Activity hub = AppStart.launch(NumberBePicActivity.class);
        assertTrue(AppStart.texts(hub.findViewById(R.id.showmore)).contains("记忆100个数字"));
        String letters = AppStart.texts(hub.findViewById(R.id.showmore2));
        assertTrue(letters.contains("记忆26个字母") && letters.contains("每出现一个字母"));
        RecyclerView levels = hub.findViewById(R.id.recyclerview);
        // Nine time levels; row 8 shows "12s", which the test below passes on as the seconds
        // extra.
        assertEquals(9, levels.getAdapter().getItemCount());
        assertEquals("12s", ((TextView) row(levels, 8).findViewById(R.id.second_tv)).getText().toString());

        hub.findViewById(R.id.seeCodeChart).performClick();
        // The number chart holds 100 entries, 00 to 99 in order, so index 0 and index 99 are its
        // ends.
        List<String> numbers = chart(AppStart.next(hub, 1000));
        assertEquals(100, numbers.size());
        assertEquals("00(望远镜)", numbers.get(0));
        assertEquals("99(舅舅)", numbers.get(99));
        hub.findViewById(R.id.seeCodeChart1).performClick();
        List<String> chart = chart(AppStart.next(hub, 1000));
        assertEquals(26, chart.size());
        // Index 10 is the eleventh letter, K.
        assertEquals("Kk(风筝)", chart.get(10));
    }

    @Test
    public void j31MemoryTestOfNumbersAndOfLettersEndsOnTheResultScreens() throws Exception {
        Activity hub = AppStart.launch(NumberBePicActivity.class);
        // Selecting level 8 before to_test makes the test screen get "12s".
        row(hub.findViewById(R.id.recyclerview), 8).performClick();
        hub.findViewById(R.id.to_test).performClick();
        Activity test = AppStart.next(hub, 1000);
        assertEquals("12s", test.getIntent().getStringExtra("seconds"));
        AppStart.waitUntil(2000, () -> shown(test).length() > 0);
        int first = Integer.parseInt(shown(test));
        assertTrue(first >= 0 && first <= 99);
        // Advancing 13 s, one second past the 12 s limit, lets the timer end the test and start
        // the result screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        Activity result = AppStart.next(test, 1000);
        assertEquals(MemoryPractiseResultActivity.class, result.getClass());
        // Nothing was asked for during the test, so how2 is 0; how1 and the cell count are both
        // 20.
        assertEquals("20", how(result, R.id.how1));
        assertEquals("0", how(result, R.id.how2));
        List<String> cells = cells(result);
        assertEquals(20, cells.size());
        // The result writes numbers without a leading zero except 0: a first digit read as 7
        // expects "7", while 0 expects "00".
        assertEquals(first == 0 ? "00" : "" + first, cells.get(0));

        // Level row 7 of the letter list gives 13 s, and 14 s of looper time ends it.
        row(hub.findViewById(R.id.recyclerview9), 7).performClick();
        hub.findViewById(R.id.word_to_test).performClick();
        Activity word = AppStart.next(hub, 1000);
        assertEquals("13s", word.getIntent().getStringExtra("seconds"));
        AppStart.waitUntil(2000, () -> shown(word).length() > 0);
        String pair = shown(word);
        assertTrue(pair, pair.matches("[a-zA-Z][A-Z]"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        result = AppStart.next(word, 1000);
        assertEquals(MemoryPractiseResultCharacterActivity.class, result.getClass());
        assertEquals("40", how(result, R.id.how1));
        // The result shows the shown letter as upper then lower case: a shown "kK" expects "Kk".
        assertEquals(Character.toUpperCase(pair.charAt(0)) + "" + Character.toLowerCase(pair.charAt(0)), cells(result).get(0));
    }

    @Test
    public void j32NumberPracticeShowsSwipedAndForgottenCards() throws Exception {
        Activity hub = AppStart.launch(NumberBePicActivity.class);
        hub.findViewById(R.id.practise_start).performClick();
        Activity practice = AppStart.next(hub, 1000);
        assertEquals(NewOrdinaryPracticeActivity.class, practice.getClass());
        // The first card is asked for and the second is not; tapping countDownTv ends the practice
        // early.
        String forgotten = practise(practice, 0, true);
        String remembered = practise(practice, 1, false);
        practice.findViewById(R.id.countDownTv).performClick();
        Activity result = AppStart.next(practice, 1000);
        assertEquals(MemoryPractiseResultActivity.class, result.getClass());
        assertEquals("2", how(result, R.id.how1));
        assertEquals("1", how(result, R.id.how2));
        List<String> cells = cells(result);
        // A forgotten "00" card is listed as "0-未记住"; if both cards showed the same number, the
        // second cell carries the same mark.
        String mark = forgotten.replace("00", "0") + "-未记住";
        assertEquals(mark, cells.get(0));
        assertEquals(remembered.equals(forgotten) ? mark : remembered, cells.get(1));
    }

    @Test
    public void j33LetterPracticeShowsSwipedAndForgottenCards() throws Exception {
        Activity hub = AppStart.launch(NumberBePicActivity.class);
        hub.findViewById(R.id.practise_start2).performClick();
        Activity practice = AppStart.next(hub, 1000);
        assertEquals(NewOrdinaryCharactorPracticeActivity.class, practice.getClass());
        // Letters run the other way round: card 0 is remembered and card 1 forgotten, so cell 1
        // has the mark.
        String remembered = practise(practice, 0, false);
        String forgotten = practise(practice, 1, true);
        practice.findViewById(R.id.countDownTv).performClick();
        Activity result = AppStart.next(practice, 1000);
        assertEquals(MemoryPractiseResultCharacterActivity.class, result.getClass());
        assertEquals("2", how(result, R.id.how1));
        assertEquals("1", how(result, R.id.how2));
        List<String> cells = cells(result);
        assertEquals(forgotten + "-未记住", cells.get(1));
        assertEquals(remembered.equals(forgotten) ? cells.get(1) : remembered, cells.get(0));
    }

    /** A card asked for twice counts once; a zero card asked for is the forgotten 0 (shown "00"). */
    @Test
    public void aCardAskedForIsForgottenOnceAndZeroIsOneCard() throws Exception {
        NewOrdinaryPracticeActivity practice = AppStart.launch(NewOrdinaryPracticeActivity.class);
        // The private deck list is changed by reflection so that card 0 is 0; the cast is
        // unchecked.
        Field deck = NewOrdinaryPracticeActivity.class.getDeclaredField("deck");
        deck.setAccessible(true);
        ((List<Integer>) deck.get(practice)).set(0, 0);
        StackLayout stack = practice.findViewById(R.id.stack_layout);
        AppStart.waitUntil(3000, () -> stack.getChildCount() > 0);
        View zero = stack.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("00", ((TextView) zero.findViewById(R.id.tv)).getText().toString());
        // The first tap shows the picture, the second tap shows the text again; the card still
        // counts as forgotten once.
        zero.performClick();
        assertEquals(View.VISIBLE, zero.findViewById(R.id.icon).getVisibility());
        zero.performClick();
        assertEquals(View.VISIBLE, zero.findViewById(R.id.tv).getVisibility());
        swipe(stack);
        practice.findViewById(R.id.countDownTv).performClick();
        Activity result = AppStart.next(practice, 1000);
        assertEquals("1", how(result, R.id.how2));
        assertEquals("0-未记住", cells(result).get(0));
    }

    /** Every letter comes up on the letter cards, k too. */
    @Test
    public void letterCardsHoldEveryLetter() throws Exception {
        Activity practice = AppStart.launch(NewOrdinaryCharactorPracticeActivity.class);
        StackLayout stack = practice.findViewById(R.id.stack_layout);
        AppStart.waitUntil(3000, () -> stack.getAdapter().getItemCount() > 0);
        RecyclerView.Adapter adapter = stack.getAdapter();
        // One holder is rebound at each position, and the first character of each pair is
        // collected until 26 distinct ones are seen or the deck ends.
        RecyclerView.ViewHolder card = adapter.createViewHolder(stack, 0);
        StringBuilder seen = new StringBuilder();
        for (int p = 0; p < adapter.getItemCount() && seen.length() < 26; p++) {
            adapter.bindViewHolder(card, p);
            String pair = ((TextView) card.itemView.findViewById(R.id.tv)).getText().toString();
            if (seen.indexOf(pair.substring(0, 1)) < 0) seen.append(pair.charAt(0));
        }
        assertEquals(26, seen.length());
    }

    /** A card whose picture was shown and swiped comes back for a later card showing only that card's text. */
    @Test
    public void cardsUsedAgainShowTheirTextOnly() throws Exception {
        // For both practice types six forgotten cards are swiped; after each swipe no card in the
        // stack may show its picture, so a reused card appears with its text only.
        for (Class<? extends Activity> type : Arrays.asList(NewOrdinaryPracticeActivity.class, NewOrdinaryCharactorPracticeActivity.class)) {
            Activity practice = AppStart.launch(type);
            StackLayout stack = practice.findViewById(R.id.stack_layout);
            for (int p = 0; p < 6; p++) {
                practise(practice, p, true);
                for (int i = 0; i < stack.getChildCount(); i++) {
                    assertEquals(type + " card " + p, View.GONE, stack.getChildAt(i).findViewById(R.id.icon).getVisibility());
                }
            }
        }
    }

    /** The practice clock runs again when the user comes back to a practice screen left for a while. */
    @Test
    public void practiceClocksRunAgainAfterTheScreenComesBack() throws Exception {
        Activity hub = AppStart.launch(NumberBePicActivity.class);
        Intent numbers = numberPractice(hub);
        hub.findViewById(R.id.practise_start2).performClick();
        // numberPractice has already taken the number practice intent, so the next started
        // activity is the letter practice; the other two intents are built by hand.
        Intent[] screens = {numbers, shadowOf(hub).getNextStartedActivity(),
                new Intent(numbers).setClass(hub, OrdinaryPractiseActivity.class),
                new Intent(hub, OrdinaryCharactorPractiseActivity.class).putExtra("style", "2")};
        for (Intent screen : screens) {
            // ActivityController is used so the test can pause, stop, restart and resume the
            // screen itself.
            ActivityController<? extends Activity> practice = Robolectric.buildActivity(
                    Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen).setup();
            TextView clock = practice.get().findViewById(R.id.countDownTv);
            AppStart.waitUntil(5000, () -> clock.getText().toString().equals("00:03"));
            // The screen is stopped for 5 s of looper time and then brought back.
            practice.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            practice.restart().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The clock text is read twice, one second apart after the return; differing texts
            // show the timer runs again.
            String back = clock.getText().toString();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNotEquals(screen.getComponent().getClassName(), back, clock.getText().toString());
        }
    }

    /** The hub's start of the number practice, once it holds the 100 code pictures. */
    private static Intent numberPractice(Activity hub) throws Exception {
        hub.findViewById(R.id.practise_start).performClick();
        Intent numbers = shadowOf(hub).getNextStartedActivity();
        // The wait keeps reading the list1 extra of the started intent until it holds 100 entries.
        AppStart.waitUntil(3000, () -> ((List<?>) numbers.getSerializableExtra("list1")).size() == 100);
        return numbers;
    }

    /** On the other card practice a number from 45 up shows its picture too. */
    @Test
    public void otherCardPracticeShowsThePictureOfHighNumbers() throws Exception {
        Activity hub = AppStart.launch(NumberBePicActivity.class);
        Intent numbers = numberPractice(hub);
        // The same intent, with its list1 extra, is sent to OrdinaryPractise2Activity.
        Activity practice = AppStart.launch(OrdinaryPractise2Activity.class, numbers.setClass(hub, OrdinaryPractise2Activity.class));
        RecyclerView panel = practice.findViewById(R.id.image_slide_panel);
        AppStart.waitUntil(3000, () -> panel.findViewHolderForAdapterPosition(0) != null);
        // Cards are swiped, at most 30 times, until the top card's number is 45 or more.
        for (int i = 0; i < 30 && Integer.parseInt(AppStart.text(panel.findViewHolderForAdapterPosition(0).itemView, R.id.number)) < 45; i++) {
            swipe(panel);
        }
        View card = panel.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(Integer.parseInt(AppStart.text(card, R.id.number)) >= 45);
        // Two taps on the mask are needed before the picture is visible; its drawable then loads
        // asynchronously.
        card.findViewById(R.id.maskView).performClick();
        card.findViewById(R.id.maskView).performClick();
        ImageView picture = card.findViewById(R.id.card_image_view);
        assertEquals(View.VISIBLE, picture.getVisibility());
        AppStart.waitUntil(3000, () -> picture.getDrawable() != null);
    }

    /** While the top letter card is dragged half the width away, the card below takes its place. */
    @Test
    public void draggedLetterCardBringsTheNextUp() throws Exception {
        Activity practice = AppStart.launch(CharacterMemoryUseActivity.class);
        RecyclerView cards = practice.findViewById(R.id.activity_review);
        // The gesture starts only once the list shows CardConfig.MAX_SHOW_COUNT cards.
        AppStart.waitUntil(3000, () -> cards.getChildCount() == CardConfig.MAX_SHOW_COUNT);
        long t = SystemClock.uptimeMillis();
        float x = cards.getWidth() / 4f, y = cards.getHeight() / 2f;
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of width/15 take the finger two thirds of the width, past half; no ACTION_UP
        // is sent, so the card stays dragged.
        for (int i = 1; i <= 10; i++) {
            cards.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + i * cards.getWidth() / 15f, y, 0));
        }
        // Drawing into an offscreen bitmap runs the list's draw pass, in which the cards below the
        // dragged one are moved.
        cards.draw(new Canvas(Bitmap.createBitmap(cards.getWidth(), cards.getHeight(), Bitmap.Config.ARGB_8888)));
        int top = cards.getChildCount() - 1;
        // The card just below the top has risen to translation 0, and the one below it sits one
        // TRANS_V_GAP up.
        assertEquals(0f, cards.getChildAt(top - 1).getTranslationY(), 0.01f);
        assertEquals(-CardConfig.TRANS_V_GAP, cards.getChildAt(top - 2).getTranslationY(), 0.01f);
    }

    /** Leaving the test before its end opens no result screen; without a token the hub sends to login. */
    @Test
    public void leftTestShowsNoResultAndHubNeedsLogin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemoryGameActivity.class);
        Activity test = AppStart.launch(MemoryGameActivity.class, intent.putExtra("numberPic", "1").putExtra("seconds", "12s"));
        test.findViewById(R.id.backArrow).performClick();
        // 13 s of looper time passes the 12 s limit, yet the back arrow has already left, so
        // nothing is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertNull(shadowOf(test).getNextStartedActivity());

        // With the token cleared, the hub finishes at launch and starts LoginActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("getToken", 0).edit().clear().commit();
        Activity hub = AppStart.launch(NumberBePicActivity.class);
        assertTrue(hub.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /** Works the top card: asks for its picture if forgotten, then swipes it; returns its text. */
    private static String practise(Activity practice, int position, boolean forgotten) throws Exception {
        StackLayout stack = practice.findViewById(R.id.stack_layout);
        // The holder at position may not exist until the stack is filled, hence the wait.
        AppStart.waitUntil(3000, () -> stack.findViewHolderForAdapterPosition(position) != null);
        View card = stack.findViewHolderForAdapterPosition(position).itemView;
        String text = ((TextView) card.findViewById(R.id.tv)).getText().toString();
        if (forgotten) {
            // A tap asks for the picture; the icon must become visible and its drawable is awaited
            // before the swipe.
            card.performClick();
            ImageView icon = card.findViewById(R.id.icon);
            assertEquals(View.VISIBLE, icon.getVisibility());
            AppStart.waitUntil(3000, () -> icon.getDrawable() != null);
        }
        swipe(stack);
        return text;
    }

    /** Drags the top card to the right across the stack. */
    private static void swipe(RecyclerView stack) {
        long t = SystemClock.uptimeMillis();
        // With a 720 px stack the drag starts at x = 180, moves 48 px every 16 ms for ten steps to
        // x = 660, and lifts there at 176 ms, since width/1.5 equals 10 * width/15.
        float x = stack.getWidth() / 4f, y = stack.getHeight() / 2f;
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            stack.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + i * stack.getWidth() / 15f, y, 0));
        }
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x + stack.getWidth() / 1.5f, y, 0));
        // One second of looper time lets the swipe animation and the next card's binding finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private static List<String> chart(Activity screen) throws Exception {
        // The chart screen must be CodeChartActivity; its grid fills asynchronously.
        assertEquals(CodeChartActivity.class, screen.getClass());
        RecyclerView grid = screen.findViewById(R.id.codeChartRecyclerView);
        AppStart.waitUntil(3000, () -> grid.getAdapter().getItemCount() > 0);
        return texts(grid, R.id.description);
    }

    private static List<String> cells(Activity result) {
        // The result screen's cells are the numberText views of its list.
        return texts(result.findViewById(R.id.recyclerview), R.id.numberText);
    }

    /** The text of view id in every row of the list, each row bound as the list binds it. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A new holder of view type 0 is created and bound for each position, so every row is
            // read whether it is on screen or not.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static String shown(Activity test) {
        // The test screen shows its current number or letter pair in tabDigit1.
        return ((TextView) test.findViewById(R.id.tabDigit1)).getText().toString();
    }

    private static String how(Activity result, int id) {
        // Reads the text of a counter view on the result screen, such as how1 or how2.
        return ((TextView) result.findViewById(id)).getText().toString();
    }
}
