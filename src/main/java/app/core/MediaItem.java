/*
 * Serializable record of a media item whose identity rests only on its key: equals and hashCode
 * ignore every other field.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class MediaItem
  implements Serializable
{
  public ContentType type;
  public MediaOwner owner;
  public Settings2 extra;
  public Date createdAt;
  public String url;
  public String key;
  
  public MediaItem() {}
  
  public boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if ((paramObject != null) && (getClass() == paramObject.getClass()))
    {
      MediaItem localMediaItem = (MediaItem)paramObject;
      String str1 = key;
      // A null key on either side makes the items unequal, so two keyless items match only when
      // they are the same instance.
      if (str1 != null)
      {
        String str2 = localMediaItem.key;
        if (str2 != null) {
          return str1.equals(str2);
        }
      }
    }
    return false;
  }
  
  public int hashCode()
  {
    String str = key;
    int i;
    if (str != null) {
      i = str.hashCode();
    } else {
      // Items with a null key all hash to 0 but are never equal to each other.
      i = 0;
    }
    return i;
  }
  
  public static enum ContentType
  {
    /**
     * Gson reads and writes this constant as "video".
     */
    @SerializedName("video")
    VIDEO;
    
    private ContentType() {}
  }
}
