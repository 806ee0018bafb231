/*
 * Shows two radio groups from the menu_color layout, checks each group's saved choice, and on
 * every change writes the new position to the "predata" preferences under the group's entry name.
 * showChoice attaches the listener only after setting the checks, so restoring them writes
 * nothing.
 */
package object.euracam.client;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

/**
 * Picks the skin and the menu background; each group's id names the preference MainActivity reads.
 */
public class MenuColorActivity extends Activity implements OnCheckedChangeListener {
	private SharedPreferences preData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_color);
		preData = getSharedPreferences("predata", MODE_PRIVATE);
		showChoice(R.id.style_pi_fu);
		showChoice(R.id.style_menu_bg);
	}

	// Choices count from 1, in the group's order.
	private void showChoice(int groupId) {
		RadioGroup group = findViewById(groupId);
		// With no saved value the first button is checked; a saved value above the child count,
		// such as 9, leaves none checked.
		int choice = preData.getInt(getResources().getResourceEntryName(groupId), 1);
		for (int i = 0; i < group.getChildCount(); i++)
			((RadioButton) group.getChildAt(i)).setChecked(i + 1 == choice);
		group.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		SharedPreferences.Editor editor = preData.edit();
		// Saves position plus one, so the third button in a group stores 3.
		editor.putInt(getResources().getResourceEntryName(group.getId()), group.indexOfChild(findViewById(checkedId)) + 1);
		editor.commit();
	}
}
