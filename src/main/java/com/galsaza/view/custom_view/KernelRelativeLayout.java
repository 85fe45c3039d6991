/*
 * Draws one colored dot per device over a RelativeLayout, scattered at random inside a disc around
 * the center. setDEVICES syncs the DEVICES map, keyed by uuid, with a device list and then
 * invalidates. onDraw gives each unplaced dot a random color and a spot from getPoint, and redraws
 * placed dots where they already are, so a dot keeps its spot and color across redraws.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.galsaza.model.DeviceItem;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.Set;

public class KernelRelativeLayout extends RelativeLayout{
	public KernelRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	int RADIUS = 15;
	int height, width;
	Random rand = new Random();
	/**
	 * Picks a random angle and a radius below (width - 80) / 2 and turns them into a point around
	 * the center; with width 480 the radius is under 200, so x lies in 40..440. A point closer
	 * than 2 * RADIUS (30 px) to a placed dot is retried, for up to three tries. nextInt needs
	 * (width - 80) / 2 to be positive, so width must be at least 82. The result is the shared
	 * pointBuffer, which the next call overwrites, so callers copy its fields at once.
	 */
	private Point getPoint()
	{
		double alfa = rand.nextDouble() * 2 * Math.PI;
		int r =  rand.nextInt((width - 80) / 2);

		int x = (int) (r * Math.sin(alfa)) + width / 2;
		int y = (int) (r * Math.cos(alfa)) + height / 2;

		boolean place = true;
		for (Map.Entry<String, DeviceDot> entry : DEVICES.entrySet())
		{
			String uuid = entry.getKey();
			DeviceDot dd =entry.getValue();
			if (!dd.placed) continue;
			 
			int x2 = dd.posX;
			int y2 = dd.posY;
			double distance = Math.sqrt( ((x-x2)*(x-x2))+((y-y2)*(y-y2)));
			if (distance < RADIUS * 2)
			{
				place = false;
				break;
			}
		}

		if (place)
		{
			createPointSteps = 0;
			pointBuffer.posX = x;
			pointBuffer.posY = y;
			return pointBuffer;
		}
		else
		{
			// retry a few times to avoid overlapping dots, then accept the last point
			createPointSteps++;
			if (createPointSteps < 3)
				return getPoint();
			else
			{
				createPointSteps = 0;
				pointBuffer.posX = x;
				pointBuffer.posY = y;
				return pointBuffer;
			}
		}
	}
	
	int countOfDevices = 0;
	class DeviceDot
	{
		int posX;
		int posY;
		int colorIndex;
		boolean placed;
	}

	HashMap<String, DeviceDot> DEVICES = new HashMap<String,DeviceDot>();

	int[] colors = {-808564, -7816740, -1928038, -1971278, -5334084, -4469527, -3416676, -9795936, -4276134, -1971278};

	
	Paint mainPaint = new Paint();
	Point pointBuffer = new Point();
	int createPointSteps = 0;
	class Point
	{
		int posX;
		int posY;
	}
	Context context;
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// width and height are refreshed here because getPoint, called below, centers its points
		// on them.
		height = getHeight();
		width = getWidth();

		Set<Entry<String, DeviceDot>> set = DEVICES.entrySet();
		for (Entry<String, DeviceDot> entry : set)
		{
			 String key = entry.getKey();
			 DeviceDot dd = entry.getValue();
			 if (!dd.placed)
			 {
				 dd.placed = true;
				 dd.colorIndex = rand.nextInt(colors.length);
				 Point p = getPoint();
				 dd.posX = p.posX;
				 dd.posY = p.posY;
				 mainPaint.setColor(colors[dd.colorIndex]);
				 canvas.drawCircle(dd.posX, dd.posY, RADIUS, mainPaint);
				 DEVICES.put(key, dd);
				 continue;
			 }
			 mainPaint.setColor(colors[dd.colorIndex]);
			 canvas.drawCircle(dd.posX, dd.posY, RADIUS, mainPaint);
		}
	}

	public void setDEVICES(List<DeviceItem> devices) {
		// A null or empty list returns before the sweep, so it leaves the current dots in place
		// rather than clearing them.
		if(devices == null)
			return;
		
		if (devices.size() == 0)
			return;

		List<String> enterdUuidList = new ArrayList<String>();
		for(DeviceItem item : devices)
		{
			String uuid = item.uuid;
			
			enterdUuidList.add(uuid);
			
			// Known uuids, and uuids repeated in the list, keep their existing dot, so position
			// and color survive.
			if(DEVICES.containsKey(uuid))
				continue;

			DeviceDot newDot = new DeviceDot();
			newDot.placed = false;
			DEVICES.put(uuid, newDot);
		}

		Set<Entry<String, DeviceDot>> set = DEVICES.entrySet();
		// Stale dots are removed through the iterator, so the sweep covers every entry.
		try{
			for (Iterator<Entry<String, DeviceDot>> it = set.iterator(); it.hasNext();)
			{
				 Entry<String, DeviceDot> entry = it.next();
				 String olduuid = entry.getKey();
				 if (!enterdUuidList.contains(olduuid))
					 it.remove();
			}
			// Triggers onDraw, which places and colors the dots added above.
			invalidate();
		}catch (ConcurrentModificationException e) {
			e.printStackTrace();
		}
	}
}
