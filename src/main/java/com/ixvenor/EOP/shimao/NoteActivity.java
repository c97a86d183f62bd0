/*
 * Runs the screen for writing a new post or editing an existing one: a title, a description,
 * optional links, pictures, tags and a group, plus tab-specific extras. Tab "2" adds a public
 * switch and start/end dates, and tab "3" adds those plus a list of vote options. Pictures come
 * from the camera or the gallery and are uploaded one at a time by a multipart POST on a worker
 * thread, then appended to a grid list whose last entry is a null "add picture" cell. Worker
 * threads and HTTP callbacks report back only by sending message codes to uiHandler, which shows
 * or dismisses the progress dialog and runs uploadEnd, saveEnd or loadDetailEnd on the main
 * thread. When a note id is passed in, the existing post is loaded first and tab switching is
 * locked; checkNote then validates input, builds the item and tag JSON, and saveNote posts it to
 * the publish or edit endpoint.
 */
package com.ixvenor.EOP.shimao;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briroza.platform.common.constants.CommConstants;
import com.briroza.platform.framework.core.okhttp.OkHttpUtils;
import com.briroza.platform.framework.core.okhttp.callback.StringCallback;
import com.briroza.platform.framework.utils.LogUtils;
import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.shimao.adpter.NoteFileAdapter;
import com.ixvenor.EOP.shimao.adpter.NoteOptionAdapter;
import com.ixvenor.EOP.shimao.model.Note;
import com.ixvenor.EOP.shimao.model.NoteItem;
import com.ixvenor.EOP.shimao.model.Tag;
import com.ixvenor.EOP.utils.FileImport;
import com.ixvenor.EOP.utils.JsonAdapter;
import com.ixvenor.EOP.utils.PicUtil;
import com.ixvenor.EOP.utils.SystemConfig;
import com.ixvenor.EOP.utils.imgutil.ImageCache;
import com.ixvenor.EOP.utils.imgutil.ImageFetcher;
import com.ixvenor.EOP.utils.imgutil.ImageResizer;
import com.ixvenor.EOP.utils.imgutil.Utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * [发布帖子]
 *
 */
public class NoteActivity extends Activity
{
    /**
     * Right-hand image of the common header; initUI gives it an icon but then hides it, and its
     * click listener does nothing.
     */
    private ImageView topRightView;

    private ImageView backBtn;


    private Button saveBtn;

    /**
     * Message codes for uiHandler, used in START/END pairs: each START shows the progress dialog,
     * and each END dismisses it and runs the matching completion method on the main thread.
     */
    private final static int LOAD_DETAIL_START = 0;

    private final static int LOAD_DETAIL_END = 1;

    private final static int UPLOAD_START = 2;

    private final static int UPLOAD_END = 3;

    private final static int SAVE_START = 4;

    private final static int SAVE_END = 5;

    /**
     * Overwritten by every geOptionItem call, so it only refers to the most recently inflated
     * option row; each row keeps its own holder through setTag.
     */
    private ViewHolder viewHolder;

    private final int PIC_THUMB_WIDTH = 150;

    private final int PIC_THUMB_HEIGHT = 90;

    /**
     * Built in initImageWorker and handed to every NoteFileAdapter created in initGridView, which
     * uses it to load the picture thumbnails.
     */
    private ImageResizer mImageWorker;

    View contentView;

    private int mImageThumbSize;

    /**
     * These values also serve as request codes: selUploadFile starts the camera with 0 and the
     * gallery with 1, and onActivityResult matches requestCode against these constants.
     */
    private final int SELECT_CAMERA = 0;

    private final int SELECT_PICTURE = 1;

    private final int SELECT_CANCEL = 2;

    /**
     * Overlay that holds the camera, gallery and cancel choices; showSelPicDialog shows it and
     * every branch of selUploadFile hides it again.
     */
    private RelativeLayout uploadFileLayout;

    private TextView cameraView;

    private TextView pictureView;

    private TextView cancelView;

    /**
     * One shared dialog reference: each START message assigns a new dialog here and the matching
     * END message dismisses whichever dialog it holds at that moment.
     */
    private ProgressDialog pd = null;

    private GridView gridView;

    private NoteFileAdapter fileAdapter;

    private NoteOptionAdapter optionAdapter;

    /**
     * Local path of the picture being uploaded, set by selectPicture, importFileFromGallery or
     * selectCamera; uploadFile replaces it with the reduced copy's path, and uploadEnd stores it
     * as the item content when the response has no file path.
     */
    private String filePath = null;

    /**
     * Last parsed server response, shared by the upload, save and detail flows; it is written on
     * the worker or callback side and read after the END message on the main thread. loadDetailEnd
     * replaces it with its own "Object" member.
     */
    private JSONObject resultJson;

    /**
     * Picture items shown in the grid. After initialisation the last entry is always null and acts
     * as the "add" cell, so size() - 1 is the real picture count and checkNote skips the final
     * entry.
     */
    private List<NoteItem> fileItemList = new ArrayList<NoteItem>();

    private EditText titleView;

    /**
     * Written by uploadFile on the upload thread and read and possibly reset by uploadEnd after
     * UPLOAD_END arrives.
     */
    private boolean uploadSuccess;

    private EditText descView;

    private TextView tabPtBtn;

    private TextView tabHdBtn;

    private TextView tabTpBtn;

    private LinearLayout tpLayout;

    private LinearLayout hdLayout;

    private ImageView hdIsPublicBtn;

    private TextView hdStartDateView;

    private TextView hdEndDateView;

    private ImageView tpIsPublicBtn;

    private ImageView tpIsChkBtn;

    private TextView tpStartDateView;

    private TextView tpEndDateView;

    private LinearLayout optionsLayout;

    /**
     * Most recently inflated option row; reused as a scratch variable by initListView, the add
     * button listener and geOptionItem.
     */
    private View converView = null;

    /**
     * Vote option texts. initListView creates one row per entry, and checkNote rebuilds the list
     * from the rows on screen before saving.
     */
    private List<String> optionItemList = new ArrayList<String>();

    private final int IMAGE_MAX_SIZE = 512;

    private EditText urlView;

    private RelativeLayout labelLayout;

    private TextView labelView;

    private RelativeLayout groupLayout;

    private TextView groupView;

    private RelativeLayout addOptionBtnLayout;

    private ImageView addOptionBtnIcon;

    /**
     * Links as separate strings: checkNote clears it and fills it from the link box, and
     * loadDetailEnd fills it from item type "3" before joining it back into the box.
     */
    final ArrayList<String> urlList = new ArrayList<String>();

    /**
     * Name of the chosen group; it is passed to the group picker and is set either from the picker
     * result or, on message 6, by looking up groupId in the user's groups.
     */
    String groupNameString = "";

    /**
     * Replaced by a fresh Note on each checkNote run; saveNote serialises whatever this holds.
     */
    private Note note = new Note();

    /**
     * "1", "2" or "3", selecting which extra layout setTabType shows; "3" together with tpIsChk
     * "1" is sent as note type "4", and loadDetailEnd maps "4" back to "3".
     */
    private String tabType = "1";

    /**
     * Stays 0 unless the "userId" intent extra parses as a long.
     */
    private long userId = 0;

    /**
     * -1 means a new post. Any other value loads the existing post, makes the tab buttons ignore
     * clicks and sends the save to the EditNote endpoint.
     */
    private long noteId = -1;

    /**
     * The value 1 means no group chosen: checkNote refuses to save with it, and message 6 skips
     * the name lookup for it.
     */
    private long groupId = 1;

    /**
     * Second argument to showTipDialog; only DIALOG_DO_SAVE makes it set result code 12 and
     * finish, and any other value just shows the toast.
     */
    private final String DIALOG_DO_NOTHING = "-1";

    private final String DIALOG_DO_SAVE = "SAVE_SUCCESS";

    /**
     * 1 or 0, toggled by the hd switch and copied into the note only when tabType is "2".
     */
    private int hdIsPublic = 1;

    private String hdStartDate = "";

    private String hdEndDate = "";


    /**
     * Same 1/0 switch state as hdIsPublic, used only when tabType is "3".
     */
    private int tpIsPublic = 1;

    /**
     * Kept as the string "0" or "1"; "1" turns a tab "3" note into note type "4" in checkNote.
     */
    private String tpIsChk = "0";

    private String tpStartDate = "";

    private String tpEndDate = "";

    private boolean isOnlyBack = true;

    /**
     * Parallel lists of chosen tag ids and tag names, filled by the tag picker result (request 91)
     * or by loadDetailEnd; checkNote parses each id as a long.
     */
    private ArrayList<String> selLableIds = null;

    private ArrayList<String> selLableVs = null;

    /**
     * JSON array of all note items, built by checkNote and sent by saveNote.
     */
    private String itemsArrayListJson = "[]";

    /**
     * Only rebuilt when selLableIds is non-null, so it stays "[]" if no tags were ever chosen or
     * loaded.
     */
    private String tagsArrayListJson = "[]";

    /**
     * Tells the shared date listener which field to write: "0" hd start, "1" hd end, "2" tp start,
     * "3" tp end.
     */
    private String dateType = "0";

    /**
     * Initial date handed to each DatePickerDialog; setDatePicker fills these fields with a
     * zero-based month, which is what that dialog takes.
     */
    private int yearInt;

    private int monthInt;

    private int dayInt;

    /**
     * The user's groups from getGroupInfo, as parallel id and name lists; they are offered by the
     * group picker (request 96) and searched on message 6.
     */
    private ArrayList<String> selGroupIds = null;

    private ArrayList<String> selGroupVs = null;

    /**
     * The grid click check counts the trailing null, so 20 pictures plus the placeholder gives
     * size 21, which exceeds this limit and blocks further picks.
     */
    private static final int PIC_MAX_NUMBER = 20;

    private static final String TAG = NoteActivity.class.getCanonicalName();
    /**
     * Timestamp-based file name for the camera photo; it is set before the camera starts and read
     * again by selectCamera after the result arrives.
     */
    public static String newFileName = "";
    /**
     * External storage directory the camera writes into, built in selUploadFile and reused by
     * selectCamera.
     */
    public static String locationFileName = null;

    /**
     * Views must exist before data loading starts, because initLocalData and the callbacks it
     * triggers write into the views that initLocalView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLocalView();
        initLocalData();
    }

    /**
     * Each intent extra is parsed in its own try block, so a missing or non-numeric value leaves
     * that field at its default (userId 0, groupId 1, noteId -1) without affecting the others.
     */
    public void initLocalView() {
        initImageWorker();
        try {
            userId = Long.parseLong(getIntent().getStringExtra("userId"));
        } catch (Exception e) {
        }
        try {
            groupId = Long.parseLong(getIntent().getStringExtra("groupId"));
        } catch (Exception e) {
        }
        // A null or blank "noteId" extra explicitly selects new-post mode.
        try {
            String _noteId = getIntent().getStringExtra("noteId");
            if (_noteId != null && !"".equals(_noteId.trim())) {
                noteId = Long.parseLong(_noteId);
            } else {
                noteId = -1;
            }
        } catch (Exception e) {
        }

        // The inflated root is kept in contentView because every later findViewById goes through
        // it.
        contentView = LayoutInflater.from(this).inflate(R.layout.note_activity, null);
        setContentView(contentView);

        initUI();
    }

    /**
     * 初始化UI界面
     */
    private void initUI() {
        // Keeps the keyboard closed when the screen opens, even though the title field can take
        // focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        backBtn = (ImageView) contentView.findViewById(R.id.common_top_left);
        topRightView = (ImageView) contentView.findViewById(R.id.common_top_right);
        topRightView.setImageResource(com.briroza.platform.im.R.drawable.icon_home);
        saveBtn = (Button) contentView.findViewById(R.id.btn_note_summit);

        tabPtBtn = (TextView) contentView.findViewById(R.id.tab_pt);
        tabHdBtn = (TextView) contentView.findViewById(R.id.tab_hd);
        tabTpBtn = (TextView) contentView.findViewById(R.id.tab_tp);
        titleView = (EditText) contentView.findViewById(R.id.note_title);
        descView = (EditText) contentView.findViewById(R.id.note_desc);


        hdLayout = (LinearLayout) contentView.findViewById(R.id.hd_layout);
        hdIsPublicBtn = (ImageView) contentView.findViewById(R.id.hd_is_public_icon);
        hdStartDateView = (TextView) contentView.findViewById(R.id.hd_start_date);
        // Each date field that is empty in the layout is filled with today's date as yyyy-MM-dd,
        // so the field value and the shown text start out equal and setDatePicker has a parseable
        // value.
        if (hdStartDateView.getText().toString().trim().equals("")) {
            hdStartDate = getNowDatePicker();
            hdStartDateView.setText(hdStartDate);
        }
        hdEndDateView = (TextView) contentView.findViewById(R.id.hd_end_date);
        if (hdEndDateView.getText().toString().trim().equals("")) {
            hdEndDate = getNowDatePicker();
            hdEndDateView.setText(hdEndDate);
        }

        tpLayout = (LinearLayout) contentView.findViewById(R.id.tp_layout);
        tpIsPublicBtn = (ImageView) contentView.findViewById(R.id.tp_is_public_icon);
        tpIsChkBtn = (ImageView) contentView.findViewById(R.id.tp_is_chk_icon);
        tpStartDateView = (TextView) contentView.findViewById(R.id.tp_start_date);
        if (tpStartDateView.getText().toString().trim().equals("")) {
            tpStartDate = getNowDatePicker();
            tpStartDateView.setText(tpStartDate);
        }
        tpEndDateView = (TextView) contentView.findViewById(R.id.tp_end_date);
        if (tpEndDateView.getText().toString().trim().equals("")) {
            tpEndDate = getNowDatePicker();
            tpEndDateView.setText(tpEndDate);
        }

        urlView = (EditText) contentView.findViewById(R.id.note_url);

        labelLayout = (RelativeLayout) contentView.findViewById(R.id.note_tag_layout);
        labelView = (TextView) contentView.findViewById(R.id.note_tag);
        groupLayout = (RelativeLayout) contentView.findViewById(R.id.note_group_layout);
        groupView = (TextView) contentView.findViewById(R.id.note_group);


        backBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        // The header's right-hand button is hidden and its listener is empty, so it has no effect
        // on this screen.
        topRightView.setVisibility(View.GONE);
        topRightView.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            }
        });

        // Hides the keyboard before validation so that toasts and the progress dialog are not
        // covered.
        saveBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                hideKeyboard();
                checkNote();
            }
        });

        // All three tab handlers return early in edit mode, so an edited post keeps the type that
        // loadDetailEnd set.
        tabPtBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                if (noteId != -1) {
                    return;
                }
                tabType = "1";
                setTabType();
            }
        });

        tabHdBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                if (noteId != -1) {
                    return;
                }
                tabType = "2";
                setTabType();
            }
        });

        tabTpBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                if (noteId != -1) {
                    return;
                }
                tabType = "3";
                setTabType();
            }
        });

        // Flips between 1 and 0 and then swaps the switch image to match the new value.
        hdIsPublicBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                if (hdIsPublic == 1) {
                    hdIsPublic = 0;
                } else {
                    hdIsPublic = 1;
                }

                if (hdIsPublic == 1) {
                    hdIsPublicBtn.setImageResource(R.drawable.btn_switchon);
                } else {
                    hdIsPublicBtn.setImageResource(R.drawable.btn_switchoff);
                }
            }
        });

        // setDatePicker must run before the dialog is built: it sets dateType for the listener and
        // the year/month/day fields that the constructor reads.
        hdStartDateView.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                setDatePicker("0");
                new DatePickerDialog(NoteActivity.this, mDateSetListener, yearInt, monthInt, dayInt).show();
            }
        });

        hdEndDateView.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                setDatePicker("1");
                new DatePickerDialog(NoteActivity.this, mDateSetListener, yearInt, monthInt, dayInt).show();
            }
        });


        tpIsPublicBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                if (tpIsPublic == 1) {
                    tpIsPublic = 0;
                } else {
                    tpIsPublic = 1;
                }

                if (tpIsPublic == 1) {
                    tpIsPublicBtn.setImageResource(R.drawable.btn_switchon);
                } else {
                    tpIsPublicBtn.setImageResource(R.drawable.btn_switchoff);
                }
            }
        });

        // Same toggle as the public switches, but the state is kept as the string "0"/"1".
        tpIsChkBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                if (tpIsChk.equals("1")) {
                    tpIsChk = "0";
                } else {
                    tpIsChk = "1";
                }

                if (tpIsChk.equals("1")) {
                    tpIsChkBtn.setImageResource(R.drawable.btn_switchon);
                } else {
                    tpIsChkBtn.setImageResource(R.drawable.btn_switchoff);
                }

            }
        });

        tpStartDateView.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                setDatePicker("2");
                new DatePickerDialog(NoteActivity.this, mDateSetListener, yearInt, monthInt, dayInt).show();
            }
        });

        tpEndDateView.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                setDatePicker("3");
                new DatePickerDialog(NoteActivity.this, mDateSetListener, yearInt, monthInt, dayInt).show();
            }
        });

        // Opens the tag picker with the current selection; only a reply with result code 11 to
        // request 91 is applied.
        labelView.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                Intent cnIntent = new Intent();
                cnIntent.setClass(NoteActivity.this, LabelActivity.class);
                cnIntent.putExtra("selLableIds", selLableIds);
                cnIntent.putExtra("selLableVs", selLableVs);
                startActivityForResult(cnIntent, 91);
            }
        });

        // Reuses LabelActivity for the group choice, passing the user's groups plus the current
        // group id and name; the reply comes back as request 96.
        groupView.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                Intent cnIntent = new Intent();
                cnIntent.setClass(NoteActivity.this, LabelActivity.class);
                cnIntent.putExtra("selLableIds", selGroupIds);
                cnIntent.putExtra("selLableVs", selGroupVs);
                cnIntent.putExtra("groupId", groupId);
                cnIntent.putExtra("groupName", groupNameString);
                startActivityForResult(cnIntent, 96);
            }
        });

        uploadFileLayout = (RelativeLayout) contentView.findViewById(R.id.upload_file_layout);
        cameraView = (TextView) contentView.findViewById(R.id.camera_view);
        pictureView = (TextView) contentView.findViewById(R.id.picture_view);
        cancelView = (TextView) contentView.findViewById(R.id.cancel_view);

        // Each overlay choice goes through selUploadFile, which hides the overlay before acting.
        cameraView.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                selUploadFile(SELECT_CAMERA);
            }
        });

        pictureView.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                selUploadFile(SELECT_PICTURE);
            }
        });

        cancelView.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                selUploadFile(SELECT_CANCEL);
            }
        });
        // Wrapped in try because getCurrentFocus can return null when no view has focus; any
        // exception here is ignored.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }

    /**
     * Resets all three tab labels to black before highlighting one. "1" hides both extra layouts,
     * "2" shows only hdLayout and "3" shows only tpLayout; any other value leaves everything black
     * and the layouts unchanged.
     */
    private void setTabType() {
        tabPtBtn.setTextColor(getResources().getColor(R.color.note_black));
        tabHdBtn.setTextColor(getResources().getColor(R.color.note_black));
        tabTpBtn.setTextColor(getResources().getColor(R.color.note_black));
        if (tabType.equals("1")) {
            tabPtBtn.setTextColor(getResources().getColor(com.briroza.platform.im.R.color.title_blue));
            hdLayout.setVisibility(View.GONE);
            tpLayout.setVisibility(View.GONE);
        } else if (tabType.equals("2")) {
            tabHdBtn.setTextColor(getResources().getColor(com.briroza.platform.im.R.color.title_blue));
            hdLayout.setVisibility(View.VISIBLE);
            tpLayout.setVisibility(View.GONE);
        } else if (tabType.equals("3")) {
            tabTpBtn.setTextColor(getResources().getColor(com.briroza.platform.im.R.color.title_blue));
            hdLayout.setVisibility(View.GONE);
            tpLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化数据
     */
    public void initLocalData() {
        // Separate public entry point for data loading; it only delegates to initData.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The group list is requested first and arrives asynchronously. A non-empty picture list
        // only rebuilds the views, edit mode defers building the grid to loadDetailEnd, and a new
        // post starts with just the null "add" cell and one blank option row.
        getGroupInfo();
        if (fileItemList != null && fileItemList.size() != 0) {
            initGridView();
            initListView();
        } else if (noteId != -1) {
            loadDetail();
        } else {
            fileItemList = new ArrayList<NoteItem>();
            fileItemList.add(null);
            initGridView();
            optionItemList.add("");
            initListView();
        }
    }

    /**
     * Creates a new adapter over the same fileItemList object on each call; uploadEnd changes that
     * list in place and then calls notifyDataSetChanged on the adapter.
     */
    private void initGridView() {
        gridView = (GridView) contentView.findViewById(R.id.image_grid_view);
        fileAdapter = new NoteFileAdapter(this, fileItemList, mImageWorker);
        gridView.setAdapter(fileAdapter);
        gridView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideKeyboard();
                }
            }
        });
        gridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                hideKeyboard();
                // Once the limit is reached every cell click only shows the toast; below it, only
                // the last position, the null placeholder, opens the picture source overlay.
                if (fileItemList.size() > PIC_MAX_NUMBER) {
                    Toast.makeText(getApplicationContext(), "最多只允许上传" + PIC_MAX_NUMBER + "张图片", Toast.LENGTH_SHORT).show();
                } else if (position == (fileItemList.size() - 1)) {
                    showSelPicDialog();
                }
            }
        });
    }

    /**
     * Sets the window to keep the keyboard hidden and also closes it if it is open; the try covers
     * a null focus view.
     */
    private void hideKeyboard() {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }


    /**
     * The add button appends a blank row on each click. It reads optionsLayout only when clicked,
     * by which time the assignment below has run.
     */
    private void initListView() {
        addOptionBtnLayout = (RelativeLayout) contentView.findViewById(R.id.add_option_btn_layout);
        addOptionBtnLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                converView = geOptionItem("");
                optionsLayout.addView(converView);
            }
        });


        optionsLayout = (LinearLayout) contentView.findViewById(R.id.tp_options_layout);
        // Clears any existing rows so that calling this again after a detail load does not
        // duplicate options.
        optionsLayout.removeAllViews();
        if (optionItemList.size() > 0) {
            for (int i = 0; i < optionItemList.size(); i++) {
                converView = geOptionItem(optionItemList.get(i));
                optionsLayout.addView(converView);
            }
        }
    }


    /**
     * Inflates one option row, puts the trimmed value in its field (null becomes empty) and wires
     * its delete icon. checkNote later reads rows by position and expects each row root to be a
     * LinearLayout whose first child is a RelativeLayout holding the EditText first.
     */
    private View geOptionItem(String optionValue) {
        viewHolder = new ViewHolder();
        converView = getLayoutInflater().inflate(R.layout.note_options_item, null);
        viewHolder.optionView = (EditText) converView.findViewById(R.id.note_option);
        viewHolder.delIconView = (ImageView) converView.findViewById(R.id.del_option_icon);

        converView.setTag(viewHolder);
        String s = "";
        if (optionValue != null) {
            s = optionValue.trim();
        }
        viewHolder.optionView.setText(s);

        viewHolder.delIconView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Removes the delete icon's grandparent, which is the row root that was added to
                // optionsLayout.
                optionsLayout.removeView((View) view.getParent().getParent());
            }
        });

        return converView;
    }

    /**
     * Attached to each option row via setTag; checkNote reads the fields by child position rather
     * than through this holder.
     */
    static class ViewHolder {
        EditText optionView;
        ImageView delIconView;
    }

    /**
     * Shows the overlay with the camera, gallery and cancel choices.
     */
    private void showSelPicDialog() {
        uploadFileLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Camera: builds the photo file name, requires mounted external storage, creates the target
     * directory and asks the camera app to write the full image there. Gallery: opens a chooser
     * over the external image collection. Cancel only hides the overlay.
     */
    private void selUploadFile(int which) {
        if (which == SELECT_CAMERA) {
            uploadFileLayout.setVisibility(View.GONE);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The pattern yyyyMMddHHmmss gives a 14-digit stamp, so the name is that stamp
            // followed by ".jpg".
            newFileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
            //判断是否有SD卡
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                Toast.makeText(this, "请插入SD卡", Toast.LENGTH_SHORT).show();
                return;
            }
            locationFileName = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.sdShimaoren);
            File dir = new File(locationFileName);
            if (!dir.exists())
                dir.mkdirs();
            File f = new File(locationFileName, newFileName);
            Uri u = Uri.fromFile(f);
            // EXTRA_OUTPUT makes the camera write to this file, so the result intent carries no
            // image and selectCamera reads the file back instead.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
            startActivityForResult(intent, 0);
        } else if (which == SELECT_PICTURE) {
            uploadFileLayout.setVisibility(View.GONE);
            // A chooser over ACTION_PICK; the selected image URI comes back in data.getData()
            // under request code 1.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 1);
        } else if (which == SELECT_CANCEL) {
            uploadFileLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取 onActivityResult 返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  应答码
     * @param data        返回的数据(用intent封装)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on request code: 0 and 1 need RESULT_OK, while the tag (91) and group (96)
        // pickers need result code 11.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_CAMERA && resultCode == RESULT_OK) {
            selectCamera();
        } else if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK) {
            if (data != null) {
                Uri selectedImage = data.getData();
                selectPicture(selectedImage);
            }
        } else if (requestCode == 91 && resultCode == 11) {
            // The chosen tag names are joined with commas for display, so ["a", "b"] is shown as
            // "a,b".
            selLableIds = data.getStringArrayListExtra("selLableIds");
            selLableVs = data.getStringArrayListExtra("selLableVs");
            String selLableVStr = "";
            int size = selLableVs.size();
            for (int i = 0; i < size; i++) {
                if (i > 0) {
                    selLableVStr += ",";
                }
                selLableVStr += selLableVs.get(i);
            }
            labelView.setText(selLableVStr);
        } else if (requestCode == 96 && resultCode == 11) {
            // Only the first returned group is used; its id is parsed as a long and becomes
            // groupId.
            ArrayList<String> ids = data.getStringArrayListExtra("selLableIds");
            ArrayList<String> vs = data.getStringArrayListExtra("selLableVs");
            String selLableVStr = vs.get(0);
            groupView.setText(selLableVStr);
            groupNameString = selLableVStr;
            groupId = Long.parseLong(ids.get(0));
        }
    }

    private void clearData() {

    }

    /**
     * Sets a thumbnail size of 100 and attaches a memory cache and a loading placeholder image to
     * the fetcher used by the grid adapter.
     */
    public void initImageWorker() {

        mImageThumbSize = 100;

        // ImageWorker处理和缓存图片的工具类
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams("/shimaoren/imgdev");

        // One third of the memory class in bytes: a memory class of 96 gives 1024 * 1024 * 96 / 3
        // = 33554432 bytes.
        cacheParams.memCacheSize = 1024 * 1024 * Utils.getMemoryClass(this) / 3;

        // 根据不同服务尺寸显示的Bitmap宽度，设置ImageWorker和ImageFetcher
        mImageWorker = new ImageFetcher(this, mImageThumbSize, cacheParams.uniqueName);
        mImageWorker.setLoadingImage(R.drawable.upload_pic_default);
        mImageWorker.setImageCache(new ImageCache(this, cacheParams));
    }

    /**
     * The URI's own path is used directly when it ends in a known image extension; otherwise the
     * real path is looked up through the content resolver. For example, a path such as
     * "/external/images/media/42" has no dot and goes straight to importFileFromGallery.
     */
    private void selectPicture(Uri selectedImg) {
        if (selectedImg.getPath().lastIndexOf(".") != -1) {
            filePath = selectedImg.getPath();
            if (filePath.equals("")) {
                importFileFromGallery(selectedImg);
            } else {
                String fileType = filePath.substring(filePath.lastIndexOf(".") + 1);
                if (!("jpg".equalsIgnoreCase(fileType) || "jpeg".equalsIgnoreCase(fileType)
                        || "png".equalsIgnoreCase(fileType) || "gif".equalsIgnoreCase(fileType) || "tif"
                        .equalsIgnoreCase(fileType) || "bmp".equalsIgnoreCase(fileType))) {
                    importFileFromGallery(selectedImg);
                }
            }
        } else {
            importFileFromGallery(selectedImg);
        }
        // A failed lookup can leave filePath null, so it is normalised to "" and then reported as
        // an invalid file.
        if (filePath == null) {
            filePath = "";
        }
        // Only jpg, jpeg, png, gif, tif and bmp (case-insensitive) start an upload; anything else
        // only shows the toast.
        if (!filePath.equals("")) {
            String fileType = filePath.substring(filePath.lastIndexOf(".") + 1);
            if ("jpg".equalsIgnoreCase(fileType) || "jpeg".equalsIgnoreCase(fileType)
                    || "png".equalsIgnoreCase(fileType) || "gif".equalsIgnoreCase(fileType) || "tif"
                            .equalsIgnoreCase(fileType) || "bmp".equalsIgnoreCase(fileType)) {

                startUpload();

            } else {
                Toast.makeText(getApplicationContext(), "请选择有效图片文件", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            Toast.makeText(getApplicationContext(), "请选择有效图片文件", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Reads the DATA column of the first row for the URI; a null cursor gives "", while a null
     * column value falls back to FileImport.getPath.
     */
    private void importFileFromGallery(Uri selectedImg) {
        filePath = "";
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(selectedImg, filePathColumn,
                null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            filePath = cursor.getString(columnIndex);
            cursor.close();
        } else {
            filePath = "";
        }
        if (filePath == null) {
            filePath = FileImport.getPath(this, selectedImg);
        }

    }

    /**
     * Inserts the captured file into the media store, decodes it back through the returned URI,
     * scales it to 800 pixels on its longer side, applies EXIF rotation, overwrites the file as
     * JPEG quality 90 and uploads it. It returns silently if storage is unmounted or no bitmap
     * could be decoded.
     */
    public void selectCamera() {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return;
        }
        Bitmap image = null;
        Uri uri = null;
        String fileName = locationFileName + newFileName;
        try {
            // insertImage returns the new entry's URI as a string, or null, in which case nothing
            // is decoded and the method returns below.
            String cameraPath = MediaStore.Images.Media
                    .insertImage(getContentResolver(), fileName,
                            null, null);
            if (cameraPath != null) {
                uri = Uri.parse(cameraPath);
            }
        } catch (FileNotFoundException e) {
        }
        if (uri != null) {
            try {
                ContentResolver cr = this.getContentResolver();
                try (InputStream is = cr.openInputStream(uri)) {
                    image = BitmapFactory.decodeStream(is);
                }
                if (image != null) {
                    image = zoomImage(image, 800);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (image == null) {
            return;
        }
        // Orientation is read from the file before it is overwritten below, and the rotation is
        // applied to the already scaled bitmap.
        int digree = PicUtil.getExifOrientation(fileName);
        if (digree != 0) {
            image = PicUtil.rotaingImageView(digree, image);// 翻转图片
        }
        try {
            File compressFile = new File(fileName);
            FileOutputStream out = new FileOutputStream(compressFile);
            // Writing the processed bitmap back under the same name means startUpload sends the
            // scaled and rotated version.
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            try {
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            filePath = fileName;
            startUpload();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales uniformly so that the longer side becomes newWidth: a 3000x4000 image gives scale 800
     * / 4000 = 0.2, or 600x800. Smaller images are enlarged too, so 400x300 gets scale 2 and
     * becomes 800x600.
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scale;
        if (height > width) {
            scale = (float) newWidth / height;
        } else {
            scale = (float) newWidth / width;
        }
        // 缩放图片动作
        matrix.postScale(scale, scale);
        // createBitmap applies the matrix to the full source rectangle, so the returned bitmap has
        // the scaled size.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }

    private Thread mThread = null;

    /**
     * Runs uploadFile on a daemon thread, sending UPLOAD_START before it and UPLOAD_END after it,
     * so uploadEnd runs on the main thread only after the request has finished.
     */
    public void startUpload() {
        mThread = new Thread() {
            @Override
            public void run() {
                uiHandler.sendEmptyMessage(UPLOAD_START);
                Looper.prepare();
                uploadFile();
                uiHandler.sendEmptyMessage(UPLOAD_END);
            }
        };
        mThread.setDaemon(true);
        mThread.start();
    }

    /**
     * Writes the multipart body by hand: the opening boundary, a Content-Disposition line for the
     * field "Filedata", a blank line, the file bytes, CRLF and the closing boundary followed by
     * "--". Only an HTTP 200 with a body that parses as JSON sets uploadSuccess; any exception
     * leaves it false.
     */
    public void uploadFile() {
        uploadSuccess = false;
        String end = "\r\n";
        String twoHyphens = "--";
        String boundary = "*****";
        int bufferSize;
        HttpURLConnection con = null;
        DataOutputStream dos = null;
        FileInputStream fStream = null;
        try {
            // The user id goes in the query string together with a fixed associateId of 0 and an
            // empty userName.
            URL url = new URL(CommConstants.SHIMAO_BASE_URL + "/FileUpload.ashx?userId=" + userId+"&associateId=0&userName=");
            con = (HttpURLConnection) url.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestMethod("POST");
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charset", "UTF-8");
            con.setRequestProperty("Content-Type",
                    "multipart/form-data;boundary=" + boundary);
            dos = new DataOutputStream(con.getOutputStream());
            // The file name in the header is the last path segment of the original path, taken
            // before the reduced copy replaces filePath.
            dos.writeBytes(twoHyphens + boundary + end);
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
            dos.writeBytes("Content-Disposition: form-data; name=\"Filedata\";filename=\"" + fileName + "\"" + end);
            dos.writeBytes(end);

            // The reduced copy is what gets sent, and filePath is updated so that uploadEnd's
            // fallback content points at that copy.
            String finalFilePath = filePath;
            finalFilePath = PicUtil.getSmallImageFromFileAndRotaing(finalFilePath);
            filePath = finalFilePath;
            fStream = new FileInputStream(filePath);
            // The file is copied to the request in chunks of up to 9024 bytes until read returns
            // -1.
            bufferSize = 9024;
            byte[] buffer = new byte[bufferSize];
            int length = -1;
            while ((length = fStream.read(buffer)) != -1) {
                dos.write(buffer, 0, length);
            }
            dos.writeBytes(end);
            dos.writeBytes(twoHyphens + boundary + twoHyphens + end);
            dos.flush();
            // The whole response body is read even when it is not used; it is parsed into
            // resultJson only when the status is 200.
            int responseCode = con.getResponseCode();
            InputStream ris = con.getInputStream();
            byte[] data = readInputStream(ris);
            String uploadResult = new String(data);
            if (responseCode == 200) {
                LogUtils.e("uploadResultuploadResult",uploadResult);
                resultJson = new JSONObject(uploadResult);
                uploadSuccess = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fStream != null) {
                try {
                    fStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
    }

    /**
     * Copies the picture into the external app directory, replaces the copy with its reduced
     * version (deleting the full-size copy when the paths differ) and writes a local JSON result
     * that points at the stored file.
     */
    public void uploadFileOnNative() {
        uploadSuccess = false;
        String newFileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        newFileName = newFileName.replaceAll("/", "_");
        String newPath = Environment.getExternalStorageDirectory() + "/" +
                getResources().getString(R.string.sdShimaoren) + newFileName;
        // uploadSuccess reflects only whether the copy worked; when it fails, filePath keeps the
        // original full path.
        uploadSuccess = SystemConfig.copyFile(filePath, newPath);
        if (uploadSuccess) {
            String compFilePath = newPath;
            try {
                compFilePath = PicUtil.getSmallImageFromFileAndRotaing(compFilePath);
                if (!compFilePath.equals(newPath)) {
                    File oldfile = new File(newPath);
                    if (oldfile.exists()) {
                        oldfile.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            filePath = compFilePath.substring(compFilePath.lastIndexOf("/") + 1);
            filePath = filePath.replaceAll("/", "_");
        }
        try {
            // The JSON is built by string concatenation, so a path containing a double quote makes
            // the parse fail, and resultJson then keeps its earlier value.
            resultJson = new JSONObject("{\"resultCode\":\"1\",\"AttachmentFilePath\":\""
                    + Environment.getExternalStorageDirectory() + "/" +
                    getResources().getString(R.string.sdShimaoren) + filePath + "\","
                    + "\"AttachmentId\":\"\",\"originalName\":\"\"}");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success needs both a good HTTP response and ResponseCode "1"; otherwise the server's
     * ResponseMessage, or an empty string, is shown. On success the trailing null is removed, the
     * new picture item is appended and the null is put back at the end.
     */
    private void uploadEnd() {
        String errorMsg = "";
        if (uploadSuccess) {
            try {
                String resultCode = resultJson.getString("ResponseCode");
                if ("1".equals(resultCode)) {
                    uploadSuccess = true;
                } else {
                    errorMsg = resultJson.getString("ResponseMessage");
                    uploadSuccess = false;
                }
            } catch (Exception e) {
                uploadSuccess = false;
            }
        }

        if (uploadSuccess) {
            NoteItem noteItem = new NoteItem();
            // Removing the placeholder first keeps the null as the last entry once the new item
            // and a new null are appended.
            fileItemList.remove(fileItemList.size() - 1);
            try {
                noteItem.setAttachId(Long.parseLong(resultJson.getString("AttachmentId")));
            } catch (Exception e) {
                noteItem.setAttachId(0L);
            }
            noteItem.setItemType("2");
            noteItem.setContent(filePath);
            try {
                noteItem.setContent(resultJson.getString("AttachmentFilePath"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With only the placeholder in the list, its removal leaves size 0, so the first
            // picture gets order 2; checkNote later sends freshly numbered copies instead of these
            // values.
            noteItem.setOrderIndex(fileItemList.size() + 2);
            fileItemList.add(noteItem);
            fileItemList.add(null);
            fileAdapter.notifyDataSetChanged();
        } else {
            showTipDialog(errorMsg, DIALOG_DO_NOTHING);
        }
    }

    /**
     * 获取inputStream二进制对象
     */
    public byte[] readInputStream(InputStream inStream) throws Exception {
        // Reads the stream in chunks of up to 1024 bytes until end of stream, closes it and
        // returns all the bytes.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        inStream.close();
        return outStream.toByteArray();
    }

    /**
     * The toast is always shown, even for an empty message; only DIALOG_DO_SAVE also returns
     * result code 12 and closes the screen.
     */
    private void showTipDialog(String tipMsg, String methodType) {
        Toast.makeText(getApplicationContext(), tipMsg, Toast.LENGTH_SHORT).show();
        if (DIALOG_DO_SAVE.equals(methodType)) {
            setResult(12, null);
            finish();
        }
    }

    /**
     * Validates input in order (title, description unless a picture exists, group, then options
     * for tab "3") and stops at the first failure with a toast. It then builds the note and its
     * ordered item list and starts the save thread.
     */
    private void checkNote() {
        String noteTitle = titleView.getText().toString().trim();
        if ("".equals(noteTitle)) {
            showTipDialog("请输入帖子标题!", DIALOG_DO_NOTHING);
            return;
        }

        String noteDesc = descView.getText().toString().trim();
        // The size counts the trailing null, so fewer than 2 means there are no pictures and a
        // description is required.
        if ("".equals(noteDesc) && fileItemList != null && fileItemList.size() < 2) {
            showTipDialog("请输入帖子描述!", DIALOG_DO_NOTHING);
            return;
        }

        if (groupId == 1) {
            showTipDialog("请选择小组!", DIALOG_DO_NOTHING);
            return;
        }

        // Option rows are read by position through the layout tree; empty rows are skipped and at
        // least one filled option is required.
        if (tabType.equals("3")) {
            optionItemList.clear();
            RelativeLayout optionContentLayout;
            LinearLayout optionLinearLayout;
            EditText optionView;
            int optionChildLen = optionsLayout.getChildCount();
            for (int i = 0; i < optionChildLen; i++) {
                optionLinearLayout = (LinearLayout) optionsLayout.getChildAt(i);
                optionContentLayout = (RelativeLayout) optionLinearLayout.getChildAt(0);
                optionView = (EditText) optionContentLayout.getChildAt(0);
                String optionValue = optionView.getText().toString().trim();
                if ("".equals(optionValue)) {
                    continue;
                }
                // The limit is on String length, so a value of up to 10 UTF-16 characters is
                // accepted.
                if (optionValue.trim().length() > 10) {
                    showTipDialog("帖子选项\"" + optionValue + "\"不能超过10个字!", DIALOG_DO_NOTHING);
                    return;
                }

                optionItemList.add(optionValue);
            }

            if (optionItemList.size() == 0) {
                showTipDialog("请输入投票选项!", DIALOG_DO_NOTHING);
                return;
            }
        } else {
            optionItemList.clear();
        }

        // Tab "1" never sets the public flag or the dates, so the new Note keeps whatever defaults
        // it has for them.
        note = new Note();
        note.setGroupId(groupId);
        note.setCreateUserId(userId);
        note.setTitle(noteTitle);
        note.setNoteType(tabType);
        if (tabType.equals("3") && tpIsChk.equals("1")) {
            note.setNoteType("4");
        }
        if (tabType.equals("2")) {
            note.setIsPublic(hdIsPublic);
            note.setStartDate(hdStartDate);
            note.setEndDate(hdEndDate);
        } else if (tabType.equals("3")) {
            note.setIsPublic(tpIsPublic);
            note.setStartDate(tpStartDate);
            note.setEndDate(tpEndDate);
        }
        note.setStatus("1");
        note.setOutSourceType("1");

        // Order indexes run without gaps: description 1, then options, links and pictures. With 2
        // options, 1 link and 2 pictures, the options get 2 and 3, the link 4 and the pictures 5
        // and 6.
        List<NoteItem> noteItemList = new ArrayList<NoteItem>();
        NoteItem noteItem = new NoteItem();
        noteItem.setContent(noteDesc);
        noteItem.setAttachId(0L);
        noteItem.setOrderIndex(1);
        noteItem.setItemType("1");
        noteItemList.add(noteItem);

        NoteItem noteItem1;
        int optionlLen = optionItemList.size();
        for (int i = 0; i < optionlLen; i++) {
            noteItem1 = new NoteItem();
            noteItem1.setContent(optionItemList.get(i));
            noteItem1.setAttachId(0L);
            noteItem1.setOrderIndex(i + 2);
            noteItem1.setItemType("4");                                        // 投票选项
            noteItemList.add(noteItem1);
        }

        urlList.clear();
        String urlValue = urlView.getText().toString().trim();
        try {
            urlValue = urlValue.replaceAll("(?u)http://", "http://");
        } catch (Exception e) {

        }
        String[] urlArr = urlValue.split("\n");
        int urlArrLen = urlArr.length;
        for (int i = 0; i < urlArrLen; i++) {
            String urlChild = urlArr[i];
            if (urlChild == null) {
                urlChild = "";
            }
            urlChild = urlChild.trim();

            if ("".equals(urlChild)) {
                continue;
            }

            String[] urlChildArr = urlChild.split("http://");
            int urlChildArrLen = urlChildArr.length;
            for (int j = 0; j < urlChildArrLen; j++) {
                String urlChildChild = urlChildArr[j];
                if (urlChildChild == null) {
                    urlChildChild = "";
                }
                urlChildChild = urlChildChild.trim();

                if ("".equals(urlChildChild)) {
                    continue;
                }

                if (urlChildChild.length() > 6) {
                    if (urlChildChild.substring(0, 7).equalsIgnoreCase("http://")) {
                        try {
                            urlChildChild = "http://" + urlChildChild.substring(7);
                        } catch (Exception e) {

                        }
                    } else if (!urlChildChild.regionMatches(true, 0, "https://", 0, 8)) {
                        urlChildChild = "http://" + urlChildChild;
                    }
                } else {
                    urlChildChild = "http://" + urlChildChild;
                }
                urlList.add(urlChildChild);
            }
        }

        int urlLen = urlList.size();
        for (int i = 0; i < urlLen; i++) {
            noteItem1 = new NoteItem();
            noteItem1.setContent(urlList.get(i));
            noteItem1.setAttachId(0L);
            noteItem1.setOrderIndex(i + 2 + optionlLen);
            noteItem1.setItemType("3");
            noteItemList.add(noteItem1);
        }


        // Stops one short of the end to skip the null placeholder, and copies each picture's
        // content and attachment id into a new item.
        int fileLen = fileItemList.size();
        NoteItem fileNoteItem;
        for (int i = 0; i < (fileLen - 1); i++) {
            fileNoteItem = fileItemList.get(i);
            noteItem1 = new NoteItem();
            noteItem1.setContent(fileNoteItem.getContent());
            noteItem1.setAttachId(fileNoteItem.getAttachId());
            noteItem1.setOrderIndex(i + 2 + urlLen + optionlLen);
            noteItem1.setItemType("2");
            noteItemList.add(noteItem1);
        }

        itemsArrayListJson = JsonAdapter.objToJson(noteItemList);

        // Each tag id is parsed as a long and sent with source type "2"; a non-numeric id throws
        // here and the save never starts.
        if (selLableIds != null) {
            List<Tag> tagList = new ArrayList<Tag>();
            int size = selLableIds.size();
            for (int i = 0; i < size; i++) {
                Tag tag = new Tag();
                tag.setTagId(Long.parseLong(selLableIds.get(i)));
                tag.setSourceType("2");
                tagList.add(tag);
            }
            tagsArrayListJson = JsonAdapter.objToJson(tagList);
        }

        // saveNote only sends the request; SAVE_END comes later from its callback, which dismisses
        // this dialog and runs saveEnd.
        mThread = new Thread() {
            @Override
            public void run() {
                uiHandler.sendEmptyMessage(SAVE_START);
                saveNote();
            }
        };
        mThread.start();
    }


    /**
     * Handles all four date fields; dateType, set by setDatePicker just before the dialog opened,
     * selects which field receives the result.
     */
    private OnDateSetListener mDateSetListener = new OnDateSetListener() {
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            // The picker's month is zero-based, so it is raised by one for the text and padded:
            // month index 2 and day 5 in year Y give "Y-03-05".
            monthOfYear = monthOfYear + 1;

            yearInt = year;
            monthInt = monthOfYear;
            dayInt = dayOfMonth;
            if (monthInt < 1) {
                monthInt = 1;
            }
            // The stored month is lowered again so that yearInt, monthInt and dayInt stay in the
            // dialog's zero-based form.
            monthInt = monthInt - 1;

            String monthString = "" + monthOfYear;
            String dayString = "" + dayOfMonth;
            if (monthOfYear < 10) {
                monthString = "0" + monthString;
            }

            if (dayOfMonth < 10) {
                dayString = "0" + dayOfMonth;
            }

            String returnDate = year + "-" + monthString + "-" + dayString;
            if (dateType.equals("0")) {
                hdStartDate = returnDate;
                hdStartDateView.setText(hdStartDate);
            } else if (dateType.equals("1")) {
                hdEndDate = returnDate;
                hdEndDateView.setText(hdEndDate);
            } else if (dateType.equals("2")) {
                tpStartDate = returnDate;
                tpStartDateView.setText(tpStartDate);
            } else if (dateType.equals("3")) {
                tpEndDate = returnDate;
                tpEndDateView.setText(tpEndDate);
            }
        }
    };

    /**
     * New posts go to PublishNote; in edit mode the note gets its id and goes to EditNote. Both
     * callbacks send SAVE_END, so the progress dialog is dismissed whether the request succeeds or
     * not.
     */
    private void saveNote() {
        try {
            String url = CommConstants.SHIMAO_BASE_URL + "/api/ShimaoRenAppGroup/PublishNote";
            if (noteId != -1) {
                note.setId(noteId);
                url = CommConstants.SHIMAO_BASE_URL + "/api/ShimaoRenAppGroup/EditNote";
            }
            JSONObject object = new JSONObject();
            // The body's three values are JSON strings themselves, so the note, tags and items end
            // up double-encoded inside the outer object.
            object.put("NoteModelJson", JsonAdapter.objToJson(note));
            object.put("TagsArrayListJson", tagsArrayListJson);
            object.put("ItemsArrayListJson", itemsArrayListJson);
            LogUtils.e("eeeeeeeeeeeeeeeeeeee", object.toString());
            OkHttpUtils.postString().mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .url(url).content(object.toString()).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.e("eeeeeeeeeeeeeeeeeeeeeeee", "eeeeeeeeeeeeeeeeeeeeeeeeeee");
                    // Clearing the result makes saveEnd fall back to code "0" and an empty
                    // message, so the screen stays open.
                    resultJson = null;
                    uiHandler.sendEmptyMessage(SAVE_END);
                    e.printStackTrace();
                }

                @Override
                public void onResponse(String response) throws JSONException {
                    LogUtils.e("result", response);
                    try {
                        resultJson = new JSONObject(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    uiHandler.sendEmptyMessage(SAVE_END);

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Starts from code "0" and an empty message, so a missing or unreadable response shows an
     * empty toast and keeps the screen open; only ResponseCode "1" closes it.
     */
    private void saveEnd() {
        String result = "0";
        String returnMsg = "";
        try {
            result = resultJson.getString("ResponseCode");
            returnMsg = resultJson.getString("ResponseMessage");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if ("1".equals(result)) {
            result = DIALOG_DO_SAVE;
        } else {
            result = DIALOG_DO_NOTHING;
        }

        showTipDialog(returnMsg, result);
    }

    /**
     * Sends LOAD_DETAIL_START from a daemon thread and then starts the request; LOAD_DETAIL_END
     * from the callback triggers loadDetailEnd.
     */
    public void loadDetail() {
        mThread = new Thread() {
            @Override
            public void run() {
                uiHandler.sendEmptyMessage(LOAD_DETAIL_START);
                Looper.prepare();
                getNoteDetail();
            }
        };
        mThread.setDaemon(true);
        mThread.start();
    }

    /**
     * GET with the note id and user id in the query; both callbacks send LOAD_DETAIL_END, so the
     * progress dialog is closed whatever the outcome.
     */
    public void getNoteDetail() {
        String url = CommConstants.SHIMAO_BASE_URL + "/api/ShimaoRenAppGroup/GetNoteDetailInfo?noteId=" + noteId + "&userId=" + userId;
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                uiHandler.sendEmptyMessage(LOAD_DETAIL_END);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                LogUtils.v("result", response);
                try {
                    resultJson = new JSONObject(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                uiHandler.sendEmptyMessage(LOAD_DETAIL_END);

            }
        });
    }

    /**
     * Fills the form from the loaded post: title, type, switches and dates, items split by item
     * type, and tags. Any exception stops the parsing part-way, but the placeholder, grid and
     * option rows are still built at the end.
     */
    public void loadDetailEnd() {
        fileItemList.clear();
        optionItemList.clear();
        try {
            // The post itself sits under "Object"; resultJson is replaced by that inner object.
            resultJson = resultJson.getJSONObject("Object");
            titleView.setText(resultJson.getString("Title"));
            tabType = resultJson.getString("NoteType");
            // Type "4" is shown as tab "3" with the check switch on, the reverse of the mapping in
            // checkNote.
            if (tabType.equals("4")) {
                tabType = "3";
                tpIsChk = "1";
                if (tpIsChk.equals("1")) {
                    tpIsChkBtn.setImageResource(R.drawable.btn_switchon);
                } else {
                    tpIsChkBtn.setImageResource(R.drawable.btn_switchoff);
                }
            }
            setTabType();

            if (tabType.equals("2") || tabType.equals("3")) {
                boolean isPublic = resultJson.getBoolean("IsPublic");
                int _isPublic = 0;
                if (isPublic) {
                    _isPublic = 1;
                }
                // Only the first 10 characters of each date are kept, which yields a yyyy-MM-dd
                // prefix when the server sends a longer timestamp.
                String startDate = resultJson.getString("StartDate").substring(0, 10);
                String endDate = resultJson.getString("EndDate").substring(0, 10);
                if (tabType.equals("2")) {
                    hdIsPublic = _isPublic;
                    if (hdIsPublic == 1) {
                        hdIsPublicBtn.setImageResource(R.drawable.btn_switchon);
                    } else {
                        hdIsPublicBtn.setImageResource(R.drawable.btn_switchoff);
                    }

                    hdStartDate = startDate;
                    hdStartDateView.setText(hdStartDate);

                    hdEndDate = endDate;
                    hdEndDateView.setText(hdEndDate);
                } else {
                    tpIsPublic = _isPublic;
                    if (tpIsPublic == 1) {
                        tpIsPublicBtn.setImageResource(R.drawable.btn_switchon);
                    } else {
                        tpIsPublicBtn.setImageResource(R.drawable.btn_switchoff);
                    }

                    tpStartDate = startDate;
                    tpStartDateView.setText(tpStartDate);

                    tpEndDate = endDate;
                    tpEndDateView.setText(tpEndDate);
                }
            }

            // Item type "1" fills the description, "2" becomes a picture, "3" a link and "4" a
            // vote option; any other type is ignored.
            JSONArray itemArray = resultJson.getJSONArray("NoteItems");
            int itemLen = itemArray.length();
            JSONObject itemJson;
            for (int i = 0; i < itemLen; i++) {
                itemJson = itemArray.getJSONObject(i);
                String itemType = itemJson.getString("ItemType");
                if ("1".equals(itemType)) {
                    descView.setText(itemJson.getString("Content"));
                } else if ("2".equals(itemType) || "3".equals(itemType) || "4".equals(itemType)) {
                    NoteItem noteItem = new NoteItem();
                    noteItem.setContent(itemJson.getString("Content"));
                    noteItem.setAttachId(Long.parseLong(itemJson.getString("AttachId")));
                    noteItem.setItemType(itemJson.getString("ItemType"));
                    if ("2".equals(itemType)) {
                        fileItemList.add(noteItem);
                    } else if ("3".equals(itemType)) {
                        urlList.add(noteItem.getContent());
                    } else if ("4".equals(itemType)) {
                        optionItemList.add(noteItem.getContent());
                    }
                }
            }

            // Links are joined with newlines, the same separator checkNote splits on when saving.
            String urls = "";
            int urlsSize = urlList.size();
            for (int i = 0; i < urlsSize; i++) {
                if (i > 0) {
                    urls += "\n";
                }
                urls += urlList.get(i);
            }
            urlView.setText(urls);

            // Tags are appended to the selected lists, which are created on the first tag; with no
            // tags both stay null and the label text is left unchanged.
            JSONArray labelArray = resultJson.getJSONArray("NoteAboutTags");
            int labelLen = labelArray.length();
            JSONObject labelJson;
            for (int i = 0; i < labelLen; i++) {
                labelJson = labelArray.getJSONObject(i);
                if (selLableIds == null) {
                    selLableIds = new ArrayList<String>();
                    selLableVs = new ArrayList<String>();
                }
                selLableIds.add(labelJson.getString("TagId"));
                selLableVs.add(labelJson.getString("TagName"));
            }

            if (selLableVs != null) {
                String selLableVStr = "";
                int size = selLableVs.size();
                for (int i = 0; i < size; i++) {
                    if (i > 0) {
                        selLableVStr += ",";
                    }
                    selLableVStr += selLableVs.get(i);
                }
                labelView.setText(selLableVStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The placeholder is appended after all loaded pictures so the "add" cell stays last.
        fileItemList.add(null);
        initGridView();
        initListView();
    }

    /**
     * Starts a thread that sends the GET request; the callback appends each group's id and name to
     * selGroupIds and selGroupVs and sends message 6, or 99 if the response cannot be parsed.
     */
    public void getGroupInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = CommConstants.SHIMAO_BASE_URL + "/api/ShimaoRenAppGroup/GetGroupInfoByUserId?userId=" + userId;
                OkHttpUtils.get().url(url).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) throws JSONException {
                        LogUtils.v("result", response);
                        try {
                            JSONObject _obj = new JSONObject(response);
                            JSONArray array = _obj.getJSONArray("List");
                            JSONObject object;
                            for (int i = 0; i < array.length(); i++) {
                                object = array.getJSONObject(i);
                                String GroupId = object.getString("GroupId");
                                String GroupName = object.getString("GroupName");

                                if (selGroupIds == null) {
                                    selGroupIds = new ArrayList<String>();
                                    selGroupVs = new ArrayList<String>();
                                }
                                selGroupIds.add(GroupId);
                                selGroupVs.add(GroupName);
                            }
                            // Message 6 shows the current group's name once the list is known; 99
                            // reaches the handler's default branch, which does nothing.
                            uiHandler.sendEmptyMessage(6);
                        } catch (Exception e) {
                            e.printStackTrace();
                            uiHandler.sendEmptyMessage(99);
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Today's date as yyyy-MM-dd in the device's default time zone.
     */
    private String getNowDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String nowDate = sdf.format(new Date());
        return nowDate;
    }

    /**
     * Chooses the stored string for the given date field, falls back to today when it is blank,
     * and splits it on "-" into year, month and day for the next DatePickerDialog.
     */
    private void setDatePicker(String dateTypeValue) {
        dateType = dateTypeValue;
        String selDate = "";
        if (dateType.equals("0")) {
            selDate = hdStartDate;
        } else if (dateType.equals("1")) {
            selDate = hdEndDate;
        } else if (dateType.equals("2")) {
            selDate = tpStartDate;
        } else if (dateType.equals("3")) {
            selDate = tpEndDate;
        }
        String[] dateArr;
        // A null or blank value is replaced by today's date so that the split below always has
        // three parts.
        if (selDate == null || "".equals(selDate.trim())) {
            selDate = getNowDatePicker();
            dateArr = selDate.split("-");
        } else {
            dateArr = selDate.split("-");
        }
        // Each part is parsed on its own with a fixed fallback (year 2013, month 1, day 1) if it
        // is missing or not a number.
        try {
            yearInt = Integer.parseInt(dateArr[0]);
        } catch (Exception e) {
            yearInt = 2013;
        }
        try {
            monthInt = Integer.parseInt(dateArr[1]);
        } catch (Exception e) {
            monthInt = 1;
        }
        try {
            dayInt = Integer.parseInt(dateArr[2]);
        } catch (Exception e) {
            dayInt = 1;
        }

        if (monthInt < 1) {
            monthInt = 1;
        }
        // Converts to the zero-based month the dialog takes: a stored middle part of "07" gives
        // monthInt 6.
        monthInt = monthInt - 1;
    }

    /**
     * Created in a field initialiser on the main thread, so this Handler runs on the main looper
     * and every view update from worker threads and callbacks happens here.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_DETAIL_START:
                    // The loading and upload dialogs can be cancelled with back; the save dialog
                    // created below cannot.
                    pd = ProgressDialog.show(NoteActivity.this, "", "正在加载", false, true);
                    break;
                case LOAD_DETAIL_END:
                    pd.dismiss();
                    loadDetailEnd();
                    break;
                case UPLOAD_START:
                    try {
                        pd = ProgressDialog.show(NoteActivity.this, "", "正在上传", false, true);
                    } catch (Exception e) {

                    }
                    break;
                case UPLOAD_END:
                    try {
                        pd.dismiss();
                    } catch (Exception e) {

                    }
                    uploadEnd();
                    break;
                case SAVE_START:
                    pd = ProgressDialog.show(NoteActivity.this, "", "正在加载", false, false);
                    break;
                case SAVE_END:
                    pd.dismiss();
                    saveEnd();
                    break;
                case 6:
                    // 显示当前小组的名称（仅当该小组在用户的小组列表中时）
                    if (groupId != 1 && selGroupIds != null) {
                        int index = selGroupIds.indexOf("" + groupId);
                        if (index >= 0) {
                            groupNameString = selGroupVs.get(index);
                            groupView.setText(groupNameString);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Passes the message on to the base Handler after it has been handled here.
            super.handleMessage(msg);
        }

    };
}
