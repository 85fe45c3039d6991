/*
 * Builds an AlexaAlbumInfo from a metadata string. DidlMetadata.parseSongInfo supplies the song
 * fields, and the controls and subid values are then cut from the raw text by substring search
 * rather than by XML parsing.
 */
package org.teleal.cling.playqueue.alexa;

import android.text.TextUtils;

import com.galsaza.model.alexa.AlexaAlbumInfo;

import org.teleal.cling.didl.DidlMetadata;

public class AlexaAlbumParser
{
  public static synchronized AlexaAlbumInfo parseAlbumInfo(String paramString)
  {
    AlexaAlbumInfo localAlexaAlbumInfo = new AlexaAlbumInfo();
    localAlexaAlbumInfo.parse(DidlMetadata.parseSongInfo(paramString));
    String str1 = "";
    try
    {
      if (paramString.contains("<song:controls>"))
      {
        // The cut starts at the opening tag, which replace then strips, so
        // "<song:controls>5</song:controls>" gives "5". A missing closing tag makes indexOf return
        // -1, and substring throws.
        str1 = paramString.substring(paramString.indexOf("<song:controls>"), paramString.indexOf("</song:controls>"))
            .replace("<song:controls>", "");
      }
    }
    catch (Exception localException1)
    {
      // malformed tag: controls stay unset
    }
    if (!TextUtils.isEmpty(str1))
    {
      try
      {
        localAlexaAlbumInfo.controls = Integer.parseInt(str1);
      }
      catch (Exception localException2)
      {
        // The text is not trimmed, so both " 5" and "abc" end here as -1.
        localAlexaAlbumInfo.controls = -1;
      }
    }
    String str2 = "";
    try
    {
      if (paramString.contains("<song:subid>"))
      {
        str2 = paramString.substring(paramString.indexOf("<song:subid>"), paramString.indexOf("</song:subid>"))
            .replace("<song:subid>", "");
      }
    }
    catch (Exception localException3)
    {
      // malformed tag: radio name stays empty
    }
    // This is assigned even when the tag is absent or malformed, which leaves an empty name.
    localAlexaAlbumInfo.radioname = str2;
    return localAlexaAlbumInfo;
  }
}
