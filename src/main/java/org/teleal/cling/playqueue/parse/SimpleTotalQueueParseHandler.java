/*
 * Base SAX handler whose parseSourceItem runs the parse. It encodes the inherited name string as
 * UTF-8, parses it with this object as the content handler, and returns sourceItem as the subclass
 * callbacks left it.
 */
package org.teleal.cling.playqueue.parse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import com.galsaza.action.log.LogManager;

public class SimpleTotalQueueParseHandler extends BaseSourceHandler
{
  public SimpleTotalQueueParseHandler(String paramString)
  {
    super(paramString);
  }

  public SourceItemBase parseSourceItem()
  {
    try
    {
      InputStream localInputStream = new ByteArrayInputStream(this.name.getBytes("utf-8"));
      SAXParserFactory localFactory = SAXParserFactory.newInstance();
      disableExternalEntities(localFactory);
      localFactory.newSAXParser().parse(localInputStream, this);
      localInputStream.close();
    }
    catch (Exception localException)
    {
      // Failures are only logged, so the caller gets sourceItem as far as it was filled. A
      // returned item is therefore no sign that the parse succeeded.
      localException.printStackTrace();
      LogManager.info("Pandora", "--------------SimpleTotalQueueParseHandler--" + localException);
    }
    return this.sourceItem;
  }

  // Parsers that do not know these features are left as they are.
  private static void disableExternalEntities(SAXParserFactory paramFactory)
  {
    // Each feature has its own try, so a refusal of the first still lets the second be set.
    try
    {
      paramFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    }
    catch (Exception localException)
    {
    }
    try
    {
      paramFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    }
    catch (Exception localException)
    {
    }
  }
}
