/*
 * Keyframe track whose getEasing wraps its keyframes in a new PointAnimation on each call.
 */
package app.core;

import java.util.List;

public class ItemList extends KeyframeTrack {

	public ItemList(List<KeyframeEntry> paramList)
	{
		super(paramList);
	}

	@Override
	public AnimatableProperty getEasing()
	{
		return new PointAnimation(keyframes);
	}
	
}
