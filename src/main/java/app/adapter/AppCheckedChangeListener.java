package app.adapter;

import android.widget.CompoundButton;

import model.AppItem;

/**
 * Saves a row's tick: the checkbox tag holds the row's position, set before each setChecked.
 */
class AppCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final AppListAdapter adapter;

    AppCheckedChangeListener(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppItem app = adapter.apps.get((Integer) button.getTag());
        app.setChecked(String.valueOf(isChecked));
        adapter.appInfo.saveChecked(app);
    }
}
