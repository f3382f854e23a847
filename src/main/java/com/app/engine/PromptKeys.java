/*
 * Storage keys, decoded once when the interface is first used, that the prompt classes share to
 * read and write handler values.
 */
package com.app.engine;

public interface PromptKeys {
	String APP_NAME_KEY = StringDecoder.decode("gbhahafpgogbgngf");

	/**
	 * ReminderPrompt.recordDismissal writes true here, and RatePrompt.showIfNeeded starts its
	 * thread only while handler 1 holds true.
	 */
	String DISMISSED_KEY = StringDecoder.decode("gegpgohehdgigphhgbghgbgjgo"); // Prompt was dismissed
	/**
	 * The promoted app's package in handler 2. RateThread also checks whether it has a value, to
	 * skip the 250 ms wait.
	 */
	String PROMO_PACKAGE_KEY = StringDecoder.decode("hahcgpgngphegf");
	/**
	 * ReminderThread reads this from handler 2 and pauses 250 ms when it has no value.
	 */
	String REMINDER_SESSION_KEY = StringDecoder.decode("gbgmhe");
	
	static final String CONFIG_KEY_1 = StringDecoder.decode("cdglgfhjhd");
	static final String CONFIG_KEY_2 = StringDecoder.decode("glgfhjhd");
	static final String CONFIG_KEY_3 = StringDecoder.decode("hdgphfhcgdgf");
	

	static final String MATCH_VALUE_KEY = StringDecoder.decode("geedgphfgohehchj");
	static final String CONFIG_KEY_6 = StringDecoder.decode("gihehehadkcpcpgghcgfgfghgfgpgjhacogogfhecpgdhdhg");
	
	

	static final String CACHE_PARAM = StringDecoder.decode("dpgogpgdgbgdgigfdn");
	static final String PROMO_IMAGE_PATH = StringDecoder.decode("gjgdgpgocohagogh");
	static final String PROMO_TEXT_PATH = StringDecoder.decode("hegjhegmgfcp");

	static final String SESSION_COUNT_KEY = StringDecoder.decode("gbgefpgdgphfgohe");
	static final String LAUNCH_COUNT_KEY = StringDecoder.decode("gmgbhfgogdgifpgdgphfgohe");
	static final String FIRST_LAUNCH_KEY = StringDecoder.decode("gegbhegffpgggjhchdhegmgbhfgogdgi");
	static final String MATCH_FILTER_KEY = StringDecoder.decode("gngpgogfhegjhkgf");
}
