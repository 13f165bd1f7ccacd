/*
 * Searches courses by keyword and lists the matches. A search starts only from the keyboard's
 * search action. That action drops focus, hides the keyboard and calls searchList. searchList
 * clears the shared searchList, posts the typed text as JSON with the stored token, and on success
 * appends the results and toggles between the list and default_layout. Emptying the text field or
 * tapping cancel clears the results without sending a request.
 */
package com.quatatec.education.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatatec.education.R;
import com.quatatec.education.adapter.SearvhCourseAdapter;
import com.quatatec.education.bean.SearchContentBean;
import com.quatatec.education.callback.SeachListCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.SeachContentEntity;
import com.quatatec.education.view.SearchEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;

public class NewSearchCourseActivity extends BaseActivity {
    private SearchEditText search;
    /**
     * Shared by reference with courseAdapter, so changes become visible after
     * notifyDataSetChanged.
     */
    private ArrayList<SeachContentEntity.ResultBean> searchList;
    private RecyclerView course_recyclerview;
    private SearvhCourseAdapter courseAdapter;
    private ImageView backArrow;
    private TextView cancel;
    SharedPreferences myPreference;
    String token;
    private RelativeLayout default_layout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_course);
        myPreference=getSharedPreferences("getToken",MODE_PRIVATE);
        token=myPreference.getString("token",null);
        course_recyclerview = (RecyclerView)findViewById(R.id.course_recyclerview);
        cancel=(TextView)findViewById(R.id.cancel);
        backArrow=findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search = (SearchEditText) findViewById(R.id.search);
        // Alpha runs from 0 to 255, so 210 leaves the field's background partly transparent.
        search.getBackground().setAlpha(210);
        default_layout = (RelativeLayout) findViewById(R.id.default_layout);
        searchList = new ArrayList();
        // The token is read once in onCreate and handed to the adapter as it is, possibly null.
        courseAdapter = new SearvhCourseAdapter(NewSearchCourseActivity.this, searchList,token);
        LinearLayoutManager manager = new LinearLayoutManager(NewSearchCourseActivity.this);
        course_recyclerview.setLayoutManager(manager);
        manager.setOrientation(OrientationHelper.VERTICAL);
        course_recyclerview.setAdapter(courseAdapter);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores focusability that a search or cancel turned off, so the field can take
                // input again.
                search.setFocusable(true);
                search.setFocusableInTouchMode(true);
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a fully empty field clears the results. default_layout and the list's
                // visibility stay as the last search left them.
                if (s.toString().length() == 0) {
                    searchList.clear();
                    courseAdapter.notifyDataSetChanged();
                }
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is consumed. Any other action returns false and falls
                // through to default handling.
                boolean isSearch = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Focus is dropped before the keyboard is hidden, so the field stops taking
                    // input once the search starts.
                    search.setFocusable(false);
                    InputMethodManager imm = (InputMethodManager) search.getContext().getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(search.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    searchList();
                    isSearch = true;
                }

                return isSearch;
            }

        });
        search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the normal click and focus
                // handling still runs.
                return false;
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the results and focus but leaves the typed text in the field.
                search.setFocusable(false);
                search.setFocusableInTouchMode(false);
                searchList.clear();
                courseAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public void searchList() {
        // Old results disappear right away, even if the token is missing or the request later
        // fails.
        searchList.clear();
        courseAdapter.notifyDataSetChanged();
        // With no token, no request is sent and the list simply stays empty.
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/getSubjectUnit")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new SearchContentBean(search.getText().toString())))
                    .build()
                    .execute(new SeachListCallback() {
                        @Override
                        public void onResponse(SeachContentEntity response, int id) {
                            super.onResponse(response, id);
                            setCode(response.getCode());
                            if (response.getCode() == 0) {
                                // An empty result shows default_layout in place of the list, and a
                                // non-empty one switches back, so the two never show at once after
                                // a successful reply.
                                if(response .getResult().size()==0){
                                    default_layout.setVisibility(View.VISIBLE);
                                    course_recyclerview.setVisibility(View.GONE);
                                } else {
                                    default_layout.setVisibility(View.GONE);
                                   course_recyclerview.setVisibility(View.VISIBLE);
                                }
                                // Appends to the list cleared at the start of searchList, so it
                                // holds only this reply's rows.
                                searchList.addAll(response.getResult());
                                courseAdapter.notifyDataSetChanged();
                            } else {
                                // On a non-zero code the list stays empty and the visibility of
                                // the two views is left unchanged.
                                Toast.makeText(NewSearchCourseActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });
        }
    }

}
