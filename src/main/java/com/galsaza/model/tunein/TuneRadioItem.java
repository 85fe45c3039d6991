/*
 * Serializable node with type, text, url, key, guide id and image strings, holding child items of
 * its own type in audioList. toString prints the string fields and only the child count, so nested
 * lists are not walked; with three children the text ends with audioList.size=3 ].
 */
package com.galsaza.model.tunein;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TuneRadioItem implements Serializable {
	public String type = "";
	public String text = "";
	/** 单条数据的URL **/	
	public String url = "";
	
	public String key = "";
	
	public String guideId = "";
	
	public String image="";
	
	/**当前数据层的列表数据**/
	public List<TuneRadioItem> audioList = new ArrayList<TuneRadioItem>();
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("TuneRadioItem [type=");
		sb.append(type);
		sb.append(", text=");
		sb.append(text);
		sb.append(", URL=");
		sb.append(url);
		sb.append(", key=");
		sb.append(key);
		sb.append(", guide_id=");
		sb.append(guideId);
		sb.append(", image=");
		sb.append(image);
		sb.append(" , audioList.size=");
		sb.append(audioList.size());
		sb.append(" ]");
		return sb.toString();
	}
}
