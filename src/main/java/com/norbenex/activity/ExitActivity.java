/*
 * Shows a confirmation screen with OK and Cancel and reports the choice back to the activity that
 * started it for a result. Both buttons set RESULT_OK, finish, and suppress the exit animation.
 * Only the boolean "finish" extra differs, true for OK and false for Cancel, so the caller must
 * read that extra rather than the result code.
 */
package com.norbenex.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.norbenex.R;
import com.norbenex.databinding.ActivityExitBinding;
import com.norbenex.utils.Utils;

public class ExitActivity extends Activity{

    ActivityExitBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exit);

        binding.txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("finish", true);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
                // Called right after finish, so the zero animations replace the default close
                // transition.
                overridePendingTransition(0, 0);
            }
        });

        binding.txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("finish", false);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
                overridePendingTransition(0, 0);
            }
        });

    }

    @Override
    protected void onStop() {
        // Utils.clearInstance runs before super.onStop each time this screen stops.
        Utils.clearInstance();
        super.onStop();
    }
}
