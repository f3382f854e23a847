package com.app.engine;

/**
 * The keys are decoded when the interface is first used. Every reader and writer of a value must
 * use the same key.
 */
public interface PromptKeys {
	String APP_NAME_KEY = StringDecoder.decode("gbhahafpgogbgngf");

	/**
	 * Written true in handler 1 by ReminderPrompt.recordDismissal and read by
	 * RatePrompt.showIfNeeded.
	 */
	String DISMISSED_KEY = StringDecoder.decode("gegpgohehdgigphhgbghgbgjgo"); // Prompt was dismissed
	/**
	 * The threads only check whether this key has a value in handler 2, to skip the 250 ms wait.
	 */
	String RATE_SESSION_KEY = StringDecoder.decode("hahcgpgngphegf");
	String REMINDER_SESSION_KEY = StringDecoder.decode("gbgmhe");
	
	static final String CONFIG_KEY_1 = StringDecoder.decode("cdglgfhjhd");
	static final String CONFIG_KEY_2 = StringDecoder.decode("glgfhjhd");
	static final String CONFIG_KEY_3 = StringDecoder.decode("hdgphfhcgdgf");
	

	static final String matchValue = StringDecoder.decode("geedgphfgohehchj");
	static final String CONFIG_KEY_6 = StringDecoder.decode("gihehehadkcpcpgghcgfgfghgfgpgjhacogogfhecpgdhdhg");
	
	

	static final String cacheParam = StringDecoder.decode("dpgogpgdgbgdgigfdn");
	static final String promoImagePath = StringDecoder.decode("gjgdgpgocohagogh");
	static final String promoTextPath = StringDecoder.decode("hegjhegmgfcp");

	static final String SESSION_COUNT_KEY = StringDecoder.decode("gbgefpgdgphfgohe");
	static final String LAUNCH_COUNT_KEY = StringDecoder.decode("gmgbhfgogdgifpgdgphfgohe");
	static final String FIRST_LAUNCH_KEY = StringDecoder.decode("gegbhegffpgggjhchdhegmgbhfgogdgi");
	static final String matchFilter = StringDecoder.decode("gngpgogfhegjhkgf");
}
