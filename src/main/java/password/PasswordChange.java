/*
 * Shows a password field and hands the submit click to PasswordSubmitListener, which reads
 * passwordField through this activity, so the field is assigned before the listener is attached.
 */
package password;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.torletor.network.bestappweb.R;

/**
 * Sets the password, or asks for it when MainActivity.passwordLocked is set.
 */
public class PasswordChange extends Activity {
    EditText passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password);
        passwordField = (EditText) findViewById(R.id.passwordField);
        findViewById(R.id.btnPassword).setOnClickListener(
                new PasswordSubmitListener(PasswordChange.this));
    }
}
