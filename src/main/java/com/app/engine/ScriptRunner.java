package com.app.engine;

import android.graphics.Point;

import com.app.touch.animation.AnimationSequence;
import com.app.touch.animation.BaseAnimation;
import com.promo.sdk.event.Adjustable;
import com.promo.sdk.event.EventList;
import com.app.model.callback.AnimationCallback;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Runs a line-based script read from an asset. Section headers sit at column zero and are followed
 * by tab-indented command lines, then by object and property block headers, each with lines
 * indented by two tabs.
 */
public class ScriptRunner {
	/**
	 * These constants are decoded once, when the class is initialized, and all later matching uses
	 * the decoded text.
	 */
	private static final String ASSET_FILE = StringDecoder.decode("hdgdgfgogfcohd");
	private static final String SECTION_BLOCK = StringDecoder.decode("ebemem");
	private static final String SECTION_OBJECT = StringDecoder.decode("ajhahcgffpgbgogjgngbhegjgpgo");
	private static final String SECTION_PROPERTY = StringDecoder.decode("ajhagphdhefpgbgogjgngbhegjgpgo");
	private static final String INC_SUFFIX = StringDecoder.decode("gjgogd");
	private static final String ENCODING = StringDecoder.decode("fffeegcndi");
	private static final String TRUE_WORD = StringDecoder.decode("hehchfgf");
	private static final String FALSE_WORD = StringDecoder.decode("gggbgmhdgf");
	
	/**
	 * Header of the last loaded scene. It is null until the first loadScript call, so that call
	 * skips the teardown pass.
	 */
	private String currentSection;
	private Point screenSize;
	private String[] lines;
	protected ObjectPool pool;
	protected EventList eventList;

	public ScriptRunner(String salt) {
		this.screenSize = PromoManager.getInstance().getDesignSize();
		this.currentSection = null;
		this.pool = ObjectPool.getInstance();
		this.eventList = PromoManager.getInstance().getEventList();

		
		PromoManager.getInstance().setSalt(salt);

		// A failed read is only logged. The lines read before the failure are kept, possibly none,
		// and the scans below then simply find no headers.
		ArrayList<String> allLines = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(PromoManager.getInstance().getContext().getAssets().open(ASSET_FILE), ENCODING))) {
			String line = reader.readLine();
			while (line != null) {
				allLines.add(line);
				line = reader.readLine();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// Copied into an array so the parsers can index and step forward by line number.
		lines = new String[allLines.size()];
		for (int i = 0; i < allLines.size(); i++)
			lines[i] = allLines.get(i);
	}

	/**
	 * Executes the commands of the current section and builds its object blocks.
	 * 
	 * @param lineNo
	 *            line number to start search
	 * @return line number immediately after section
	 */
	private int executeSection(int lineNo) {
		// Command lines are the tab-indented lines right after the header. The first line that is
		// not indented, or that starts an object or property block, ends them.
		int no = lineNo + 1;
		// executing section commands
		while (no < lines.length && lines[no].startsWith("\t") && !lines[no].startsWith(SECTION_OBJECT) && !lines[no].startsWith(SECTION_PROPERTY)) {
			executeCommand(lines[no].substring(1));
			no++;
		}
		// object blocks
		while (no < lines.length && lines[no].startsWith(SECTION_OBJECT)) {
			no = buildObjectBlock(no);
		}
		return no;
	}

	/**
	 * Builds one animation sequence per event of the header's class and returns the line after the
	 * block. If execute is set, each of those events is also marked dirty.
	 */
	private int runBlock(int lineNo, boolean execute) {
		int initialNo = lineNo;
		int no = lineNo + 1;
		// looking for main block
		Class clazz = loadClass(lines[initialNo].substring(lines[initialNo].indexOf(":") + 1, lines[initialNo].length()));
		initialNo = no;
		// The block body is the run of lines starting with two tabs. The tabs stay on the lines
		// and are removed by the trim in buildCommand.
		while (no < lines.length && lines[no].startsWith("\t\t")) {
			no++;
		}

		// count is 1 for the first event, so an "inc" value of n gives n, 2n, 3n and so on across
		// the events.
		int count = 0;
		for (Adjustable listener : (ArrayList<Adjustable>) PromoManager.getInstance().getEventsByClassFiltered(clazz, false)) {
			// animation iteration counter
			count++;
			// acquireSequence also registers the sequence with TaskManager, which is what keeps it
			// alive and processed.
			AnimationSequence recipe = TaskManager.getInstance().acquireSequence();
			for (int i = initialNo; i < no; i++) {
				recipe.add(buildCommand(lines[i], listener, count));
			}
			// processTasks only handles interruptible tasks, so without this the sequence would
			// never run or be removed.
			recipe.setInterruptible();
			if (execute) {
				listener.markDirty();
			}
		}

		return no;
	}

	/**
	 * Builds animation sequence command.
	 * 
	 * @param commandWithParams
	 *            command name followed by its parameters
	 * @param listener
	 *            event that replaces the "*" parameter
	 * @param count
	 *            iteration counter for "inc" parameters
	 */
	private BaseAnimation buildCommand(String commandWithParams, Adjustable listener, int count) {
		// Segments are comma separated. The first names the animation class and the rest are its
		// parameters in order, so a line with no comma gives an empty array.
		String[] segments = commandWithParams.split(",");
		// command name
		BaseAnimation recipe = loadCommand(segments[0].trim());
		Object[] parameters = new Object[segments.length - 1];
		// loop over parameters
		for (int i = 0; i < segments.length - 1; i++) {
			String word = segments[i + 1].trim();
			// Checked in this order: "*" becomes the event, a signed integer stays an integer, an
			// integer with the "inc" ending is multiplied by count, then a true/false word
			// ignoring case, else a callback class name. For example, "-5inc" with count 3 gives
			// -15.
			if (word.equals("*")) {
				parameters[i] = listener;
			}
			else if (word.matches("^[-0-9]+$")) {
				parameters[i] = Integer.valueOf(word);
			}
			else if (word.matches("^[-0-9]+inc$")) {
				// The number before the suffix is parsed, then scaled by the event's position.
				parameters[i] = Integer.valueOf(word.substring(0, word.indexOf(INC_SUFFIX))).intValue() * count;
			}
			else if (word.equalsIgnoreCase(TRUE_WORD)) {
				parameters[i] = true;
			}
			else if (word.equalsIgnoreCase(FALSE_WORD)) {
				parameters[i] = false;
			}
			else {
				parameters[i] = loadAction(word);
			}
		}

		return recipe.init(parameters);
	}

	/**
	 * Builds the animations of an object block without marking its events.
	 * 
	 * @param lineNo
	 *            line number to start search
	 * @return line number immediately after block
	 */
	private int buildObjectBlock(int lineNo) {
		return runBlock(lineNo, false);
	}

	/**
	 * Returns class by given name.
	 */
	private Class loadClass(String className) {
		// A missing class is only logged, and null is returned to the caller.
		Class clazz = PromoManager.getInstance().getTypeByName(className);
		if (clazz == null) {
			System.err.println("NO class found for:" + className);
		}
		return clazz;
	}

	/**
	 * Builds the animations of a property block and marks its events.
	 * 
	 * @param lineNo
	 *            line number to start search
	 * @return line number immediately after section
	 */
	private int buildPropertyBlock(int lineNo) {
		return runBlock(lineNo, true);
	}

	/**
	 * Load animation command.
	 * 
	 * @param commandName
	 *            name
	 * @return appropriate command instance
	 */
	private BaseAnimation loadCommand(String commandName) {
		// Any failure, including an unknown name or a class that is not a BaseAnimation, is logged
		// and gives null.
		BaseAnimation result = null;
		try {
			Class clazz = PromoManager.getInstance().getTypeByName(commandName);
			result = (BaseAnimation) ObjectPool.getInstance().obtain(clazz);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Load action command.
	 * 
	 * @param commandName
	 *            name
	 * @return appropriate command instance
	 */
	private AnimationCallback loadAction(String commandName) {
		// Any failure, including an unknown name or a class that is not an AnimationCallback, is
		// logged and gives null.
		AnimationCallback action = null;
		try {
			Class clazz = PromoManager.getInstance().getTypeByName(commandName);
			action = (AnimationCallback) ObjectPool.getInstance().obtain(clazz);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return action;
	}

	/**
	 * Builds and executes event.
	 * 
	 * @param commandWithParams
	 *            event's class name and param array
	 */
	private void executeCommand(String commandWithParams) {
		// Unlike buildCommand, only unsigned digits become Integer here, so "-3" stays a string.
		String[] values = commandWithParams.split(",");
		Class clazz = loadClass(values[0]);
		// Two extra slots hold the design width and height. For example, "Name,5,#key" gives [5,
		// resource text, width, height].
		Object[] params = new Object[values.length + 1];
		for (int i = 1; i < values.length; i++) {
			String param = values[i].trim();
			if (param.matches("^[0-9]+$")) {
				params[i - 1] = Integer.valueOf(param);
			}
			else {
				// A "#name" value is swapped for its string resource before the '|' replacement,
				// so resource text may use '|' as well.
				if (param.startsWith("#")) {
					// resource name to string
					param = PromoManager.getInstance().getStringResource(param.substring(1));
				}

				// '|' marks a line break, so labels stay in one line
				params[i - 1] = param.replace("|", "\n");
			}
		}
		params[values.length - 1] = screenSize.x;
		params[values.length] = screenSize.y;

		// prepare takes a pooled or new instance, sets these values and adds it to PromoManager's
		// events.
		pool.prepare(clazz, params);
	}

	/**
	 * Loads given scene.
	 * 
	 * @param sceneId
	 *            id to be loaded
	 */
	public void loadScript(String sceneId) {
		// finishes interruptible tasks
		TaskManager.getInstance().runPending();

		// The teardown pass builds the property blocks of the previous scene and of every
		// SECTION_BLOCK section. runPending runs first so the old sequences are already flagged
		// finished.
		int lineNo = 0;
		if (currentSection != null) {
			while (lineNo < lines.length) {
				String current = lines[lineNo];
				if (currentSection.equals(current) || current.equals(SECTION_BLOCK)) {
					lineNo = teardownSection(lineNo);
				}
				else {
					lineNo++;
				}
			}
		}

		lineNo = 0;
		// Every section whose header equals sceneId or SECTION_BLOCK is executed, so SECTION_BLOCK
		// sections run on every load.
		while (lineNo < lines.length) {
			String current = lines[lineNo];
			if (sceneId.equals(current) || current.equals(SECTION_BLOCK)) {
				lineNo = executeSection(lineNo);
			}
			else {
				lineNo++;
			}
		}

		// Set only after both passes, so the teardown pass still sees the previous scene.
		currentSection = sceneId;
	}

	/**
	 * Skips the previous scene's commands and runs its property blocks.
	 * 
	 * @param lineNo
	 *            line number to start search
	 * @return line number immediately after section
	 */
	private int teardownSection(int lineNo) {
		// The command lines are stepped over without running them. Only the property blocks after
		// them are built, with execute set.
		int no = lineNo + 1;

		// looking for main section
		while (no < lines.length && lines[no].startsWith("\t") && !lines[no].startsWith(SECTION_PROPERTY)) {
			no++;
		}

		// looking for property section
		while (no < lines.length && lines[no].startsWith(SECTION_PROPERTY)) {
			no = buildPropertyBlock(no);
		}
		return no;
	}
}
