package com.braredor.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.braredor.common.R;
import com.braredor.common.bean.BaseConstant;
import com.braredor.common.view.MyToolbar;
import com.braredor.common.weight.FileTypeManager;
import com.braredor.scan.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the certificate type, then opens the camera with file_Type and the picked child type.
 * The count and classify pickers reuse this screen with their own kinds.
 */
public class ChooseCertificateTypeActivity extends BaseActivity {

    /**
     * Named as a string. If the camera class is moved or renamed, startActivity fails at run time,
     * not at build time.
     */
    static final String CAMERA_ACTIVITY = "com.braredor.image.qnscanocr.ui.camera.CameraActivity";

    protected int fileType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_type;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        Bundle bundle = getIntent().getBundleExtra(BaseConstant.BUNDLE);
        // A missing bundle or key falls back to the subclass's getFileType, so each picker works
        // without extras.
        fileType = bundle == null ? getFileType() : bundle.getInt("file_Type", getFileType());
        setToolbarUp((MyToolbar) findViewById(R.id.toolbar), FileTypeManager.getFileNameType(fileType));
    }

    @Override
    public void initData() {
        // Each row shows the kind's name from FileTypeManager, the same name its documents carry.
        List<String> names = new ArrayList<>();
        for (int kind : getKinds()) {
            names.add(FileTypeManager.getFileNameType(kind));
        }
        ListView listView = findViewById(R.id.lv_type);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("file_Type", fileType);
            // position indexes the same array that built the names. Both calls return the same
            // order, so the picked row and its kind stay matched.
            bundle.putInt("file_child_type", getKinds()[position]);
            // Runs after the two ints are set, so a subclass can add keys or overwrite them.
            putKind(bundle, position);
            // The camera lives in the app package, so it is named rather than imported.
            Intent intent = new Intent().setClassName(this, CAMERA_ACTIVITY);
            intent.putExtra(BaseConstant.BUNDLE, bundle);
            startActivity(intent);
            // The picker closes, so leaving the camera does not come back to it.
            finish();
        });
    }

    @Override
    public void initListener() {
    }

    protected int getFileType() {
        return 3;
    }

    /**
     * The certificate child types: ID card, then the types the certificate screen lays out.
     */
    protected int[] getKinds() {
        // Array order is the list order. Each value's label comes from FileTypeManager.
        return new int[]{301, 304, 307, 308, 311};
    }

    /**
     * No extra keys by default.
     */
    protected void putKind(Bundle bundle, int position) {
    }
}
