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
	

	static final String CONFIG_KEY_4 = StringDecoder.decode("geedgphfgohehchj");
	static final String CONFIG_KEY_6 = StringDecoder.decode("gihehehadkcpcpgghcgfgfghgfgpgjhacogogfhecpgdhdhg");
	
	

	static final String CONFIG_KEY_7 = StringDecoder.decode("dpgogpgdgbgdgigfdn");
	static final String CONFIG_KEY_8 = StringDecoder.decode("gjgdgpgocohagogh");
	static final String CONFIG_KEY_9 = StringDecoder.decode("hegjhegmgfcp");

	static final String CONFIG_KEY_10 = StringDecoder.decode("gbgefpgdgphfgohe");
	static final String CONFIG_KEY_11 = StringDecoder.decode("gmgbhfgogdgifpgdgphfgohe");
	static final String CONFIG_KEY_12 = StringDecoder.decode("gegbhegffpgggjhchdhegmgbhfgogdgi");
	static final String CONFIG_KEY_5 = StringDecoder.decode("gngpgogfhegjhkgf");
}
