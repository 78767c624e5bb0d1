/*
 * Runs one of two setup steps on an ActivityControleTactile, chosen by index: 0 caches the
 * fragmentContainerViewArretUrgence container, and any other value builds the touch-control
 * drawing. The build sizes a DrawingView to mLayoutTactile and adds a power symbol, a straight
 * track, a direction symbol and an arc. It then places the power percentage text and the
 * cruise-control layout from the returned paths, wires three gyro callbacks, adds the canvas to
 * frameLayoutTactile and sets initialized last. All sizes come from getWidth and getHeight, which
 * are 0 until views are laid out, so the build must run after layout.
 */
package app.controls;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentContainerView;

import com.zalrivo.flyingapp.ActivityControleTactile;
import com.zalrivo.flyingapp.R;
import com.zalrivo.flyingapp.ViewControleGyro;
import kotlin.jvm.internal.Intrinsics;

public final class TactileLayoutSetup implements Runnable
{
	public final ActivityControleTactile activity;
	/**
	 * 0 selects the container lookup; every other value runs the drawing build.
	 */
	public final int index;

	public TactileLayoutSetup(final ActivityControleTactile activity, final int index)
	{
		this.index = index;
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		switch (this.index)
		{
			case 0:
			{
				Intrinsics.checkNotNullParameter(this.activity, "this$0");
				// checkNotNullExpressionValue throws NullPointerException if the activity's
				// content has no view with this id.
				final View container = this.activity.findViewById(R.id.fragmentContainerViewArretUrgence);
				Intrinsics.checkNotNullExpressionValue(container, "findViewById(...)");
				this.activity.fragmentContainerViewArretUrgence = (FragmentContainerView)container;
				return;
			}
			default:
			{
				Intrinsics.checkNotNullParameter(this.activity, "this$0");
				// mLayoutTactile is re-read and checked before each use. A null at any read throws
				// UninitializedPropertyAccessException, and initialized stays false.
				final View layoutContext = this.activity.mLayoutTactile;
				if (layoutContext != null)
				{
					final Context context = layoutContext.getContext();
					Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
					final View layoutWidth = this.activity.mLayoutTactile;
					if (layoutWidth != null)
					{
						final int width = layoutWidth.getWidth();
						final View layoutHeight = this.activity.mLayoutTactile;
						if (layoutHeight != null)
						{
							final int height = layoutHeight.getHeight();
							// The canvas takes the layout's current pixel size plus both per-pixel
							// factors; a layout that has not been measured yields a 0 by 0 canvas.
							final DrawingView canvas = new DrawingView(context, width, height, this.activity.xMmPerPixel, this.activity.yMmPerPixel);
							// Stored at once, so the later reads of canvasControles for the track,
							// direction symbol and arc all find this canvas.
							this.activity.canvasControles = canvas;
							final View layoutPowerX = this.activity.mLayoutTactile;
							if (layoutPowerX != null)
							{
								final double powerX = layoutPowerX.getWidth() / 2.0;
								final View layoutPowerBase = this.activity.mLayoutTactile;
								if (layoutPowerBase != null)
								{
									// The bottom of the layout minus half of puissanceLength /
									// yMmPerPixel. With a height of 1000 px and that quotient
									// equal to 400, powerBase is 1000 - 200 = 800.
									final double powerBase = layoutPowerBase.getHeight() - this.activity.puissanceLength / this.activity.yMmPerPixel / 2;
									final View layoutPowerOffset = this.activity.mLayoutTactile;
									if (layoutPowerOffset != null)
									{
										// Lifts the symbol by 15% of the layout width and then by
										// 1.875 / xMmPerPixel. With width 600 and that term equal
										// to 15, powerY = 800 - 90 - 15 = 695.
										final double powerY = powerBase - 0.15 * layoutPowerOffset.getWidth() - (float)(1.875 / this.activity.xMmPerPixel);
										final double powerSizeRatio = this.activity.puissanceLength / this.activity.yMmPerPixel;
										final View layoutPowerHeight = this.activity.mLayoutTactile;
										if (layoutPowerHeight != null)
										{
											// The same quotient as a percentage of the layout
											// height: 400 / 1000 * 100 = 40.
											final double powerSizePercent = powerSizeRatio / layoutPowerHeight.getHeight() * 100.0;
											// This 1.875 / xMmPerPixel value is also the stroke
											// for the direction symbol and the extra lift in
											// powerY.
											final float powerStroke = (float)(1.875 / this.activity.xMmPerPixel);
											final Resources resources = this.activity.getResources();
											final Drawable powerDrawable = ResourcesCompat.getDrawable(resources, R.drawable.symbole_puissance, null);
											Intrinsics.checkNotNull(powerDrawable);
											// The returned path is kept on the activity. The power
											// symbol passes 20.0 and false, false; the direction
											// symbol below passes 15.0 and true, true.
											this.activity.pathSliderPuissance = canvas.addSymbol(powerX, powerY, 20.0, powerSizePercent, powerStroke, powerDrawable, false, false);
											final DrawingView canvasTrack = this.activity.canvasControles;
											if (canvasTrack != null)
											{
												final View layoutTrackX = this.activity.mLayoutTactile;
												if (layoutTrackX != null)
												{
													// The track starts at 5% of the width and 95% of the
													// height; for a 600 by 1000 px layout that is x 30,
													// y 950. Its NeedlePath later anchors the percentage
													// text.
													final double trackX = layoutTrackX.getWidth() * 0.05;
													final View layoutTrackY = this.activity.mLayoutTactile;
													if (layoutTrackY != null)
													{
														this.activity.pathGraduationLignePuissance = DrawingView.addTrack(canvasTrack, trackX, layoutTrackY.getHeight() * 0.95, 50.0);
														final DrawingView canvasDirection = this.activity.canvasControles;
														if (canvasDirection != null)
														{
															final View layoutDirectionX = this.activity.mLayoutTactile;
															if (layoutDirectionX != null)
															{
																final double directionX = layoutDirectionX.getWidth() / 2.0;
																final View layoutDirectionRadius = this.activity.mLayoutTactile;
																if (layoutDirectionRadius != null)
																{
																	// 94.5% of the width, halved: for width 600 the
																	// radius is 283.5. The arc below uses the same
																	// expression.
																	final double directionRadius = layoutDirectionRadius.getWidth() * 0.9450000000000001 / 2.0;
																	final View layoutDirectionOffset = this.activity.mLayoutTactile;
																	if (layoutDirectionOffset != null)
																	{
																		// The radius minus 7.5% of the width: 283.5 - 45 =
																		// 238.5 for width 600.
																		final double directionY = directionRadius - 0.075 * layoutDirectionOffset.getWidth();
																		final double directionSizeRatio = this.activity.directionLength / this.activity.xMmPerPixel;
																		final View layoutDirectionHeight = this.activity.mLayoutTactile;
																		if (layoutDirectionHeight != null)
																		{
																			// directionLength / xMmPerPixel as a percentage of
																			// the layout height, computed in the same way as the
																			// power size.
																			final double directionSizePercent = directionSizeRatio / layoutDirectionHeight.getHeight() * 100.0;
																			final float directionStroke = (float)(1.875 / this.activity.xMmPerPixel);
																			final Drawable directionDrawable = ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.symbole_fleche_droite_cruise, null);
																			Intrinsics.checkNotNull(directionDrawable);
																			this.activity.pathSliderDirection = canvasDirection.addSymbol(directionX, directionY, 15.0, directionSizePercent, directionStroke, directionDrawable, true, true);
																			final DrawingView canvasArc = this.activity.canvasControles;
																			if (canvasArc != null)
																			{
																				final View layoutArcX = this.activity.mLayoutTactile;
																				if (layoutArcX != null)
																				{
																					final double arcX = layoutArcX.getWidth() / 2.0;
																					final View layoutArcRadius = this.activity.mLayoutTactile;
																					if (layoutArcRadius != null)
																					{
																						// Centered at half the width, with the same 0.945 *
																						// width / 2 value as directionRadius; 90 is passed
																						// as an int.
																						this.activity.pathGraduationLigneDirection = canvasArc.addArc(arcX, 0.9450000000000001 * layoutArcRadius.getWidth() / 2.0, 90);
																						final View textPuissanceX = this.activity.mTextPourcentagePuissance;
																						if (textPuissanceX != null)
																						{
																							final NeedlePath graduationX = this.activity.pathGraduationLignePuissance;
																							if (graduationX != null)
																							{
																								// Puts the text 30% of its own width left of the
																								// track's NeedlePath x, and sets its y to the path's
																								// y below. The text's own width is also 0 until it
																								// is laid out.
																								textPuissanceX.setX((float)(graduationX.x - textPuissanceX.getWidth() * 0.3));
																								final View textPuissanceY = this.activity.mTextPourcentagePuissance;
																								if (textPuissanceY != null)
																								{
																									final NeedlePath graduationY = this.activity.pathGraduationLignePuissance;
																									if (graduationY != null)
																									{
																										textPuissanceY.setY((float)graduationY.y);
																										final View textPuissanceVisible = this.activity.mTextPourcentagePuissance;
																										if (textPuissanceVisible != null)
																										{
																											// 0 is View.VISIBLE; the text becomes visible only
																											// after both coordinates are set.
																											textPuissanceVisible.setVisibility(0);
																											final View cruiseControl = this.activity.mLayoutCruiseControl;
																											if (cruiseControl != null)
																											{
																												final GaugeRingPath sliderDirection = this.activity.pathSliderDirection;
																												if (sliderDirection != null)
																												{
																													final float sliderCenterY = (float)sliderDirection.centerY;
																													final View layoutCruiseY = this.activity.mLayoutTactile;
																													if (layoutCruiseY != null)
																													{
																														// Adds mLayoutTactile's own Y, so the ring center is
																														// offset by the layout's top within its parent.
																														final float cruiseBaseY = sliderCenterY + layoutCruiseY.getY();
																														final GaugeRingPath sliderDirectionOffset = this.activity.pathSliderDirection;
																														if (sliderDirectionOffset != null)
																														{
																															// Moves up by half the ring width and half the
																															// stroke width. With centerY 238.5, layout Y 100,
																															// ringWidth 40 and strokeWidth 16: 338.5 - 20 - 8 =
																															// 310.5.
																															final float cruiseY = cruiseBaseY - sliderDirectionOffset.ringWidth / 2.0f - (float)(sliderDirectionOffset.strokeWidth / 2);
																															final View cruiseControlHeight = this.activity.mLayoutCruiseControl;
																															if (cruiseControlHeight != null)
																															{
																																// Subtracting the control's height puts its bottom
																																// edge at cruiseY; an 80 px tall control gets Y
																																// 230.5.
																																cruiseControl.setY(cruiseY - cruiseControlHeight.getHeight());
																																final View cruiseControlVisible = this.activity.mLayoutCruiseControl;
																																if (cruiseControlVisible != null)
																																{
																																	// Made visible only after its Y has been set.
																																	cruiseControlVisible.setVisibility(0);
																																	final View layoutView = this.activity.findViewById(R.id.frameLayoutTactile);
																																	Intrinsics.checkNotNullExpressionValue(layoutView, "findViewById(...)");
																																	final FrameLayout frameLayout = (FrameLayout)layoutView;
																																	final ViewControleGyro gyroDown = this.activity.viewGyro;
																																	if (gyroDown != null)
																																	{
																																		// ControlUpdateTask codes 0, 1 and 2 go to the down,
																																		// move and up callbacks; each task holds the
																																		// activity.
																																		gyroDown.setOnDown(new ControlUpdateTask(this.activity, 0));
																																		final ViewControleGyro gyroMove = this.activity.viewGyro;
																																		if (gyroMove != null)
																																		{
																																			gyroMove.setOnMove(new ControlUpdateTask(this.activity, 1));
																																			final ViewControleGyro gyroUp = this.activity.viewGyro;
																																			if (gyroUp != null)
																																			{
																																				gyroUp.setOnUp(new ControlUpdateTask(this.activity, 2));
																																				final DrawingView canvasAdd = this.activity.canvasControles;
																																				if (canvasAdd != null)
																																				{
																																					// The canvas joins frameLayoutTactile only after all
																																					// paths are added and the overlays are placed.
																																					frameLayout.addView((View)canvasAdd);
																																					// Set last, so it becomes true only when every step
																																					// above has succeeded.
																																					this.activity.initialized = true;
																																					return;
																																				}
																																				else
																																				{
																																					// Throws instead of returning, so the canvas is not
																																					// added and initialized stays false.
																																					Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
																																					throw null;
																																				}
																																			}
																																			else
																																			{
																																				Intrinsics.throwUninitializedPropertyAccessException("viewGyro");
																																				throw null;
																																			}
																																		}
																																		else
																																		{
																																			Intrinsics.throwUninitializedPropertyAccessException("viewGyro");
																																			throw null;
																																		}
																																	}
																																	else
																																	{
																																		Intrinsics.throwUninitializedPropertyAccessException("viewGyro");
																																		throw null;
																																	}
																																}
																																else
																																{
																																	Intrinsics.throwUninitializedPropertyAccessException("mLayoutCruiseControl");
																																	throw null;
																																}
																															}
																															else
																															{
																																Intrinsics.throwUninitializedPropertyAccessException("mLayoutCruiseControl");
																																throw null;
																															}
																														}
																														else
																														{
																															Intrinsics.throwUninitializedPropertyAccessException("pathSliderDirection");
																															throw null;
																														}
																													}
																													else
																													{
																														Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
																														throw null;
																													}
																												}
																												else
																												{
																													Intrinsics.throwUninitializedPropertyAccessException("pathSliderDirection");
																													throw null;
																												}
																											}
																											else
																											{
																												Intrinsics.throwUninitializedPropertyAccessException("mLayoutCruiseControl");
																												throw null;
																											}
																										}
																										else
																										{
																											Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentagePuissance");
																											throw null;
																										}
																									}
																									else
																									{
																										Intrinsics.throwUninitializedPropertyAccessException("pathGraduationLignePuissance");
																										throw null;
																									}
																								}
																								else
																								{
																									Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentagePuissance");
																									throw null;
																								}
																							}
																							else
																							{
																								Intrinsics.throwUninitializedPropertyAccessException("pathGraduationLignePuissance");
																								throw null;
																							}
																						}
																						else
																						{
																							Intrinsics.throwUninitializedPropertyAccessException("mTextPourcentagePuissance");
																							throw null;
																						}
																					}
																					else
																					{
																						Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
																						throw null;
																					}
																				}
																				else
																				{
																					Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
																					throw null;
																				}
																			}
																			else
																			{
																				Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
																				throw null;
																			}
																		}
																		else
																		{
																			Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
																			throw null;
																		}
																	}
																	else
																	{
																		Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
																		throw null;
																	}
																}
																else
																{
																	Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
																	throw null;
																}
															}
															else
															{
																Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
																throw null;
															}
														}
														else
														{
															Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
															throw null;
														}
													}
													else
													{
														Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
														throw null;
													}
												}
												else
												{
													Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
													throw null;
												}
											}
											else
											{
												Intrinsics.throwUninitializedPropertyAccessException("canvasControles");
												throw null;
											}
										}
										else
										{
											Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
											throw null;
										}
									}
									else
									{
										Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
										throw null;
									}
								}
								else
								{
									Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
									throw null;
								}
							}
							else
							{
								Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
								throw null;
							}
						}
						else
						{
							Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
							throw null;
						}
					}
					else
					{
						Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
						throw null;
					}
				}
				else
				{
					// A null at the first read means no canvas is built and no activity field is
					// changed.
					Intrinsics.throwUninitializedPropertyAccessException("mLayoutTactile");
					throw null;
				}
			}
		}
	}
}
