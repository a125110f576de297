/*
 * Draws a speedometer-style dial for one reading of speed, bearing, heading and GPS text, all of
 * which are fixed in the constructor. The constructor centres a 160 dp dial on the screen width
 * and maps the speed onto an alert level from 0 to 9; onDraw then paints everything in one pass
 * through drawGauge. Geometry is kept in dp and multiplied by the display density at draw time.
 * The geometry fields and alertLevel are static, so every instance shares the values set by the
 * view constructed last.
 */
package com.cyrivel.aesmapv2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.View;

public class SpeedDialView extends View {

    private static int sideMargin = 20;
    private static int arcLeft = 20;
    private static int arcRight = 180;
    private static int arcSize = 180;
    /**
     * Number of segments to light, set from the speed in the constructor.
     */
    private static float alertLevel = 6.0f;
    /**
     * Horizontal centre of the dial in dp, halfway between arcLeft and arcRight.
     */
    private static int centerX = (arcLeft + arcRight) / 2;;
    private static int centerY = 120;
    private Context context;
    private Paint arcPaint;
    private Paint textPaint;
    private Typeface typeface;
    private int speed = 0;
    private String distanceLabel = "";
    private boolean nightMode = false;
    private boolean swapped = false;
    private String gpsText = "";
    private double bearing = 0;
    private double heading = 0;
    
    public SpeedDialView(Context context, int speed, String distanceLabel, String gpsText, boolean nightMode, boolean swapped, int screenWidth, int screenHeight, double bearing, double heading) {
        super(context);
        this.context = context;
        this.speed = speed;
        // density converts dp to pixels; for example, a screen 1080 pixels wide at density 3.0 is
        // 360 dp wide.
        float scale = getResources().getDisplayMetrics().density;
        this.bearing = bearing;
        this.heading = heading;
        arcSize = (int)((screenWidth / scale) / 2);
        // The dial spans 160 dp centred on the screen; for the 360 dp example, arcLeft is 100,
        // arcRight is 260 and centerX is 180.
        arcLeft = (int)((screenWidth / scale) / 2) - 80;
        arcRight = arcLeft + 160;
        centerX = (arcLeft + arcRight) / 2;
        centerY = 120;
        this.nightMode = nightMode;
        setdistance_label(distanceLabel);
        this.swapped = swapped;
        this.gpsText = gpsText;
        // Each threshold the speed passes raises the level, so the final level is the highest
        // threshold exceeded: 0 gives 0, 45 gives 3, 121 gives 7, and anything above 160 gives 9.
        alertLevel = 0.0f;
        if (this.speed > 0) alertLevel = 1.0f;
        if (this.speed > 20) alertLevel = 2.0f;
        if (this.speed > 40) alertLevel = 3.0f;
        if (this.speed > 60) alertLevel = 4.0f;
        if (this.speed > 80) alertLevel = 5.0f;
        if (this.speed > 100) alertLevel = 6.0f;
        if (this.speed > 120) alertLevel = 7.0f;
        if (this.speed > 140) alertLevel = 8.0f;
        if (this.speed > 160) alertLevel = 9.0f;
        initPaints();
    }

    private void initPaints() {
        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(Color.rgb(153, 0, 0));
    }

    /**
     * Paints the dial from back to front, so later shapes cover earlier ones. The arcs are drawn
     * as filled wedges, and the circles drawn on top of them hide the wedge centres and leave only
     * rings.
     */
    private void drawGauge(Canvas canvas) {
        Paint paint = null;
        Shader shader = null;
        float scale = getResources().getDisplayMetrics().density;
        if (this.nightMode) {
            // The background glow is centred at (200, 180) dp with a 200 dp radius and fades from
            // red at night, or blue by day, to transparent.
            shader = new RadialGradient(200 * scale, 180 * scale, 200 * scale, Color.rgb(153, 0, 0), Color.TRANSPARENT, Shader.TileMode.CLAMP);
            paint = new Paint();
            paint.setShader(shader); 
            canvas.drawPaint(paint);
        } else {
            shader = new RadialGradient(200 * scale, 180 * scale, 200 * scale, Color.rgb(0, 77, 153), Color.TRANSPARENT, Shader.TileMode.CLAMP);
            paint = new Paint();
            paint.setShader(shader); 
            canvas.drawPaint(paint);
        }
        
        // The arc colour follows the alert level: green up to level 4 (speed up to 80), amber for
        // levels 5 and 6 (up to 120) and red from level 7.
        arcPaint.setColor(Color.rgb(51, 255, 0));
        if (alertLevel > 4.0f) arcPaint.setColor(Color.rgb(255, 204, 0));
        if (alertLevel > 6.0f) arcPaint.setColor(Color.rgb(153, 0, 0));
        Paint segmentPaint = new Paint();
        arcPaint.setStyle(Paint.Style.FILL);
        segmentPaint.setColor(Color.rgb(242, 242, 242));
        
        Paint paintalert =  new Paint();
        paintalert.setColor(Color.rgb(255, 94, 26));
        Paint paintarrow =  new Paint();
        paintarrow.setColor(Color.rgb(167, 0, 174));
        
        // A full 360° disc in the alert colour with a 90 dp radius around the dial centre, drawn
        // behind everything else.
        for(int ia=0; ia<9; ia++)
            canvas.drawArc(new RectF((arcLeft - 10) * scale, 30 * scale, (arcRight + 10) * scale,  210 * scale),0, 360, true, paintalert);
        
        // The marker angle is heading minus bearing; adding 270 puts zero at the top, because
        // Canvas angles start at 3 o'clock and run clockwise. For example, heading 30 and bearing
        // 10 give 20, drawn at 290°.
        int cur_heading = (int)(this.heading - this.bearing);
        int heading_left = cur_heading + 270;
        
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Width in degrees of the alert sector, parsed from a string preference; with the default
        // of 80 the sector runs from 230° to 310°, centred on the top.
        int ialert_angle = Integer.parseInt(settings.getString("ialert_angle", "80"));
        
        // Alert sector centred on the top of the dial
        canvas.drawArc(new RectF((arcLeft - 16) * scale, 24 * scale, (arcRight + 16) * scale,  216 * scale), 270 - ialert_angle/2, ialert_angle, true, paintalert);
        
        // A 10° wedge centred on the marker angle with a 100 dp radius; the outer ring, at 89 dp,
        // later covers all of it except an 11 dp rim.
        canvas.drawArc(new RectF((arcLeft - 20) * scale, 20 * scale, (arcRight + 20) * scale,  220 * scale), heading_left - 5, 10, true, paintarrow);
        
        
        canvas.drawCircle(arcRight, 200, 0, paintalert);
        drawOuterRing(canvas);
        // Nine grey 28° segments start at 130° and step clockwise by 28° plus a gap that grows
        // with density; at density 2 each step is about 32.2°, so the last segment ends near 56°.
        float arc_left = 130;
        for(int i=0; i<9; i++) {
            canvas.drawArc(new RectF(arcLeft * scale, 40 * scale, arcRight * scale,  200 * scale), arc_left, 28, true, segmentPaint);
            arc_left+= 28 + (2.0f * scale) + (2.0f / 9.0f);
        }
        canvas.drawCircle(arcRight, 200, 2, segmentPaint);
        
        arc_left = 130;
        // Lights one segment per alert level, on the grey segments' steps.
        for(int i=0; i<alertLevel; i++) {
            canvas.drawArc(new RectF(arcLeft * scale, 40 * scale, arcRight * scale,  200 * scale), arc_left, 28, true, arcPaint);
            arc_left+= 28 + (2.0f * scale) + (2.0f / 9.0f);
        }
        // The inner dial has a 70 dp radius, against 80 dp for the segments, so the segments show
        // only as a 10 dp band.
        drawInnerDial(canvas);
        
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(70 * scale);
        textPaint.setTextAlign(Paint.Align.CENTER);
        this.typeface = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/digital-7.ttf"); 
        textPaint.setTypeface(this.typeface);
        this.typeface = null;
        drawInnerDial(canvas);
        // The dial's horizontal centre in dp; (arcRight - arcLeft) / 2 is always 80 here.
        float xpos = ((arcRight - arcLeft) / 2) + arcLeft;
        // The speed's baseline is at 130 dp; the km/h label, the GPS label and the GPS text follow
        // at 150, 171 and 192 dp, and the direction name sits at the top, at 19 dp.
        canvas.drawText(String.valueOf(this.speed), (xpos) * scale, 130 * scale, textPaint);
        
        Paint paint2 = new Paint();
        paint2.setStyle(Paint.Style.FILL);
        paint2.setAntiAlias(true);
        paint2.setColor(Color.WHITE);
        paint2.setTextSize(20 * scale);
        paint2.setTextAlign(Paint.Align.CENTER);
        this.typeface = Typeface.create("Arial", Typeface.NORMAL);
        paint2.setTypeface(this.typeface);
        this.typeface = null;
        canvas.drawText("km/h", (xpos) * scale, 150 * scale, paint2);
               
        Paint paint3 = new Paint();
        paint3.setStyle(Paint.Style.FILL);
        paint3.setAntiAlias(true);
        paint3.setColor(Color.rgb(255, 94, 26));
        paint3.setTextSize(22 * scale);
        paint3.setTextAlign(Paint.Align.CENTER);
        this.typeface = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/digital-7.ttf"); 
        paint3.setTypeface(this.typeface);
        this.typeface = null;
        canvas.drawText("GPS", (xpos) * scale, (185 - 14) * scale, paint3);
        canvas.drawText(this.gpsText, (xpos) * scale, (185 + 7) * scale, paint3);
        // The direction name comes from the bearing truncated to whole degrees.
        canvas.drawText(AppUtils.getDirectionName(getContext(), (int)(this.bearing)), (xpos) * scale, (150 - 131) * scale, paint3);
        
        Resources res = getResources();
        // Two bitmaps at the left edge, 30 dp apart, sit beside the alert-distance rows drawn at
        // 40 and 67 dp.
        Bitmap had_b = BitmapFactory.decodeResource(res, R.drawable.had_s);
        canvas.drawBitmap(had_b, (2) * scale, (22) * scale, null);
        
        had_b = BitmapFactory.decodeResource(res, R.drawable.traffic_indi);
        canvas.drawBitmap(had_b, (2) * scale, (52) * scale, null);
        
        Paint paint4 = new Paint();
        paint4.setStyle(Paint.Style.FILL);
        paint4.setAntiAlias(true);
        paint4.setColor(Color.WHITE);
        paint4.setTextSize(16 * scale);
        paint4.setTextAlign(Paint.Align.CENTER);
        this.typeface = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/digital-7.ttf"); 
        paint4.setTypeface(this.typeface);

        // Both distances are string preferences with a default of 1000, parsed to int and
        // formatted by AppUtils.formatDistance.
        int alertdistance_traffic = Integer.parseInt(settings.getString("alertdistance_traffic", "1000"));
        int alertdistance_speed = Integer.parseInt(settings.getString("alertdistance_speed", "1000"));
        paint4.setColor(Color.WHITE);
        canvas.drawText(context.getString(R.string.lbl_tb_alert_title), (50) * scale, (15) * scale, paint4);
            // swapped picks which row is drawn in the alert colour, the speed distance when true
            // and the traffic distance otherwise; the rows keep their positions either way.
            if (swapped) {
                paint4.setColor(Color.rgb(255, 94, 26));
                canvas.drawText(AppUtils.formatDistance(alertdistance_speed,context), (52) * scale, (40) * scale, paint4);
                paint4.setColor(Color.WHITE);
                canvas.drawText(AppUtils.formatDistance(alertdistance_traffic,context), (52) * scale, (67) * scale, paint4);
            } else {
                paint4.setColor(Color.WHITE);
                canvas.drawText(AppUtils.formatDistance(alertdistance_speed,context), (52) * scale, (40) * scale, paint4);
                paint4.setColor(Color.rgb(255, 94, 26));
                canvas.drawText(AppUtils.formatDistance(alertdistance_traffic,context), (52) * scale, (67) * scale, paint4);
            }

            
    }
    
    /**
     * A filled circle with a 70 dp radius at the dial centre, using the background's red or blue
     * gradient but fading to black instead of transparent.
     */
    private void drawInnerDial(Canvas canvas) {
        Paint paint = new Paint();
        float scale = getResources().getDisplayMetrics().density;
        if (this.nightMode) {
            paint.setShader(new RadialGradient(200 * scale, 180 * scale, 200 * scale, Color.rgb(153, 0, 0), Color.rgb(0, 0, 0), Shader.TileMode.CLAMP));
        } else {
            paint.setShader(new RadialGradient(200 * scale, 180 * scale, 200 * scale, Color.rgb(0, 77, 153), Color.rgb(0, 0, 0), Shader.TileMode.CLAMP));
        }
        paint.setAntiAlias(true);
        canvas.drawCircle(centerX * scale, centerY * scale, 70 * scale, paint);
    }
    
    /**
     * Same shading as the inner dial at an 89 dp radius; it covers the centres of the alert disc,
     * the alert sector and the heading wedge, leaving only their rims beyond 89 dp.
     */
    private void drawOuterRing(Canvas canvas) {
        Paint paint = new Paint();
        float scale = getResources().getDisplayMetrics().density;
        if (this.nightMode) {
            paint.setShader(new RadialGradient(200 * scale, 180 * scale, 200 * scale, Color.rgb(153, 0, 0), Color.rgb(0, 0, 0), Shader.TileMode.CLAMP));
        } else {
            paint.setShader(new RadialGradient(200 * scale, 180 * scale, 200 * scale, Color.rgb(0, 77, 153), Color.rgb(0, 0, 0), Shader.TileMode.CLAMP));
        }
        paint.setAntiAlias(true);
        canvas.drawCircle(centerX * scale, centerY * scale, 89 * scale, paint);
    }
    
    public String getdistance_label() {
        return distanceLabel;
    }
    
    /**
     * Each call redraws the whole gauge from the stored fields and builds new paints, fonts and
     * bitmaps.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);        
        drawGauge(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.save();
    }

    public void setdistance_label(String distanceLabel) {
        this.distanceLabel = distanceLabel;
    }
}
