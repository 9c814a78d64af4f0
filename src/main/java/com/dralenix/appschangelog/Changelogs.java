/*
 * Builds a list of changelog entries from string resources whose names contain "changelog__",
 * found by reflection over the library's R.string fields. getInstance stores the context and
 * creates the single instance on its first call; genChangelog parses each resource name and
 * getStringResourceByName reads the text through that stored context. Callers then read the list
 * whole or look an entry up by version name.
 */
package com.dralenix.appschangelog;

import android.content.Context;

import com.dralenix.appschangelog.entity.Changelog;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class Changelogs {
	private static Context ctx = null;
	private static Changelogs singletonChangelog = null;
	private ArrayList<Changelog> changelogs = null;

	/**
	 * Runs only inside getInstance, after ctx is set, because genChangelog reads resources through
	 * ctx.
	 */
	private Changelogs() {
		this.changelogs = new ArrayList<Changelog>();
		Field[] fields = R.string.class.getFields();

		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getName().contains("changelog__")) {
				Changelog changelog = genChangelog(fields[i].getName());
				if (changelog != null) {
					changelogs.add(changelog);
				}
			}
		}
	}

	public static Changelogs getInstance(Context context) {
		ctx = context;
		if (null == singletonChangelog) {
			singletonChangelog = new Changelogs();
		}
		return singletonChangelog;
	}

	public ArrayList<Changelog> getChangelogs() {
		return changelogs;
	}

	/**
	 * Linear scan that returns the first entry whose dotted version name matches exactly, or null
	 * when none does.
	 */
	public Changelog getChangelogByVersionName(String versionName) {
		for (Changelog changelog : this.getChangelogs()) {
			if (changelog.getVersionName().equals(versionName)) {
				return changelog;
			}
		}
		
		return null;
	}
	
	/**
	 * Example: "changelog__12__1_2__a_b" splits on "__" into four parts, and each "_" becomes ".",
	 * giving code "12", name "1.2" and date "a.b". Any other part count yields null, so the entry
	 * is skipped.
	 */
	private Changelog genChangelog(String changelogName) {
		Changelog changelog = null;
		
		String[] changelogParts = changelogName.split("__");
		for (int i = 0; i < changelogParts.length; i++) {
			changelogParts[i] = changelogParts[i].replace("_", ".");
		}

		if (changelogParts.length == 4) {
			changelog = new Changelog();
			changelog.setVersionCode(changelogParts[1]);
			changelog.setVersionName(changelogParts[2]);
			changelog.setDate(changelogParts[3]);
			changelog.setChanges(getStringResourceByName(changelogName));
		}

		return changelog;
	}

	private String getStringResourceByName(String resourceName) {
		String packageName = ctx.getPackageName();
		int resId = ctx.getResources().getIdentifier(resourceName, "string", packageName);
		// An id of 0 means no such resource, so the entry gets empty changes text.
		if (resId == 0) {
			return "";
		} else {
			return ctx.getString(resId);
		}
	}
}
