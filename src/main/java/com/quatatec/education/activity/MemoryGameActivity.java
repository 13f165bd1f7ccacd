/*
 * Runs a timed memory drill: it builds 20 random items, shows them on a TabDigit that flips on a
 * fixed interval, and counts down on screen. The "numberPic" extra picks numbers (0–99) or
 * two-letter pairs, and the "seconds" extra sets both the countdown length and the flip interval.
 * onCreate fills either list or list_zimu, joins it into a String array for the TabDigit, and
 * starts the countdown and the flip loop. When the countdown ends, onFinish turns whichever list
 * is filled into strings and opens a result screen chosen by mode.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xenione.digit.TabDigit;
import com.quatatec.education.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Shows 20 random items on a TabDigit, either numbers or two-letter strings, and flips through
 * them while a countdown runs. When the countdown ends the result screen shows what was tested.
 */
public class MemoryGameActivity extends BaseActivity implements Runnable{

    private TabDigit tabDigit1;
    /**
     * "1" selects number mode; any other value, null included, selects letter mode.
     */
    private String numberPic;
    /**
     * Text such as "60s": its first two characters set the countdown length, and the whole string
     * picks the flip interval in run.
     */
    private String seconds;
    /**
     * Filled only in number mode and left empty in letter mode, which is how onFinish tells the
     * two modes apart.
     */
    private List<Integer> list;
    /**
     * Filled only in letter mode, with one two-character string per item.
     */
    private List<String> list_zimu;
    private ImageView backArrow;

    private TextView time_count_down;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memory_game_layout);
        tabDigit1 = (TabDigit) findViewById(R.id.tabDigit1);
        time_count_down = (TextView) findViewById(R.id.time_count_down);
        backArrow = (ImageView) findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        numberPic = intent.getStringExtra("numberPic");
        seconds = intent.getStringExtra("seconds");
        time_count_down.setText(""+ seconds);
        list = new ArrayList<>();
        list_zimu = new ArrayList<>();
        Random random = new Random();
        if ("1".equals(numberPic)) {
            for (int i = 0; i <20; i++) {

                // Values range from 0 to 99, so each number has one or two digits.
                int number = random.nextInt(100);
                System.out.println(number);

                list.add(number);
            }
            // The list's brackets and separator spaces are dropped: [3, 41] gives "3" and "41".
            String string = list.toString().replaceAll("[\\[\\] ]", "");
            String[] split = string.split(",");
            tabDigit1.setString(split);
        } else {

            // Each slot starts as an empty string so that += can build up its pair of characters.
            String letterPairs[] = new String[] {"", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", ""};
            for (int j=0;j<20;j++){
                for (int i =0;i<2;i++){
                    char c = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(random.nextInt(52));
                    // Only the second character (i == 1) is forced to upper case; the first keeps
                    // its random case, so both "qX" and "QX" can occur.
                    if (i%2 != 0) //交替大小写
                    {
                        c = Character.toUpperCase(c);
                    }
                    letterPairs[j]+=c;
                }
            }

            System.out.println("------------------反转前-----------------");
            for (String s : letterPairs) {
                list_zimu.add(s);
                System.out.println(s);
            }

            // The same joining is used as in number mode; letters hold no comma or space, so the
            // split returns the 20 pairs unchanged.
            String string = list_zimu.toString().replaceAll("[\\[\\] ]", "");
            String[] split = string.split(",");
            tabDigit1.setString(split);
        }

        Log.i("666",""+ Integer.parseInt(seconds.substring(0,2)));
        // "60s" gives 60, so the timer runs 60000 ms with a tick each second; seconds must begin
        // with two digits, because "9s" would make parseInt throw NumberFormatException.
        new CountDownTimer(Integer.parseInt(seconds.substring(0,2))*1000,1000) {
            @Override
            public void onTick(long l) {
               // l is the remaining time in milliseconds and the division truncates, so 59999
               // shows "59s".
               time_count_down.setText(l / 1000 +"s");
            }

            @Override
            public void onFinish() {
                // The result screen shows every item tested, unless the user has already left.
                if (isFinishing()) return;
                ArrayList<String> shown = new ArrayList<>();
                for (Integer n : list) shown.add("" + n);
                // Each letter of a pair becomes its upper-case form followed by its lower-case
                // form, so "qX" gives "Qq" and "Xx", and 20 pairs give 40 entries.
                for (String s : list_zimu) for (char c : s.toCharArray()) shown.add(Character.toUpperCase(c) + "" + Character.toLowerCase(c));
                // An empty number list means letter mode, which opens the character result screen.
                Intent result = new Intent(MemoryGameActivity.this, list.isEmpty() ? MemoryPractiseResultCharacterActivity.class : MemoryPractiseResultActivity.class);
                result.putExtra("practiseList", shown);
                // The second list is always sent empty, so the result screen's second count shows
                // 0.
                result.putExtra("practiseList1", new ArrayList<String>());
                startActivity(result);
                finish();

            }
        }.start();

        // The first run happens on this new thread; each later run is posted through tabDigit1's
        // animation timing.
        new Thread(this).start();
    }

    @Override
    public void run() {
        // Each pass advances the TabDigit once and then schedules the next pass.
        tabDigit1.start();
        // The delay is seconds × 50 ms, so 20 flips fill the countdown: "60s" gives 3000 ms × 20 =
        // 60000 ms. An unlisted value such as "45s" posts nothing, so the display advances only
        // once.
        if (seconds.equals("60s")) {
             ViewCompat.postOnAnimationDelayed(tabDigit1, this,3000);
        } else if (seconds.equals("50s")) {

             ViewCompat.postOnAnimationDelayed(tabDigit1, this,
                    2500);

        } else if (seconds.equals("40s")) {

            ViewCompat.postOnAnimationDelayed(tabDigit1, this,
                    2000);

        } else if (seconds.equals("30s")) {

            ViewCompat.postOnAnimationDelayed(tabDigit1, this,
                    1500);

        } else if (seconds.equals("25s")) {

             ViewCompat.postOnAnimationDelayed(tabDigit1, this,
                     1250);
        } else if (seconds.equals("20s")) {

             ViewCompat.postOnAnimationDelayed(tabDigit1, this,
                     1000);

        } else if (seconds.equals("15s")) {

            ViewCompat.postOnAnimationDelayed(tabDigit1, this,
                     750);

        } else if (seconds.equals("13s")) {

             ViewCompat.postOnAnimationDelayed(tabDigit1, this, 650);

        } else if (seconds.equals("12s")) {
           ViewCompat.postOnAnimationDelayed(tabDigit1, this,600);
        }


    }


}
