/*
 * Reads a text asset from the app's assets as UTF-8 and returns its contents as one string.
 */
package app.asset;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class AssetReader {

	public static String readAsset(Context context, String assetName) {
		StringBuilder builder = new StringBuilder();
		try {
			AssetManager man = context.getAssets();
			BufferedReader br = new BufferedReader(new InputStreamReader(man.open(assetName),"utf-8")); 
			String line;
			//进行读取
			while((line = br.readLine())!=null) {
				// Line breaks are dropped, so the lines are joined end to end.
				builder.append(line);
			} 
		} catch (IOException e) {
			// On a read error, the text read so far is returned, possibly empty.
			e.printStackTrace();		
		}
		//返回字符串
		return builder.toString();
	}
	
}
