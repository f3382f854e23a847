/*
 * App widget provider with no overrides, so AppWidgetProvider's default handling applies.
 */
package com.d.acuidade.visual;

import android.appwidget.AppWidgetProvider;

public class MyWidgetProvider extends AppWidgetProvider{
}
