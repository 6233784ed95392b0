package fenrovia.anatomy.config;

import android.util.Log;

import java.util.Random;

public class ConstantData {
	public static String list_to_spotting_parameter = "parameter_spotting";
	public static String parameter_key_for_wiki = "";
	
	public static void printLog(String Tag, String contentToPrint) {
		Log.i(Tag, contentToPrint);
	}
	
	/**
	 * Returns a value from min to max inclusive. For example, 3 and 7 give one of five
	 * values, 3 to 7. The logged number is a separate draw from the returned one.
	 */
	public static int generateRandomInRange(int min, int max) {
		Random random = new Random();
		ConstantData.printLog("Random", random.nextInt((max - min) + 1) + min+"");
		return random.nextInt((max - min) + 1) + min;
	}
}
