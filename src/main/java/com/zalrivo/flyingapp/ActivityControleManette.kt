/*
 * Tracks two on-screen controllers (speed and direction) and moves a drawn remote, with the views
 * around it, to follow them. synchroniserManettes pairs the touches held by the two ViewManette
 * views. When exactly one pair sits at the expected physical spacing, it shifts pathTelecommande
 * and then calls positionnerVues and positionnerVerticalement. Those two methods convert
 * millimetre offsets to pixels with xMmPerPixel and yMmPerPixel, and they need every fragment's
 * view to exist already. etatCalibration drives appliquerEtat, which shows prompts, swaps touch
 * callbacks and reveals the controls step by step. onCreate adds the fragments and hands the rest
 * of the setup to a ControllerSetupTask posted on the remote layout.
 */
package com.zalrivo.flyingapp

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.controls.AppContext
import app.controls.ControlButtonListener
import app.controls.ControlTouchListener
import app.controls.ControllerCalibration
import app.controls.ControllerSetupTask
import app.controls.CurvePath
import app.controls.DrawingView
import app.controls.PathAxis
import app.controls.LeftVolumeScreen
import app.controls.PointLambda
import app.controls.NeedlePath
import app.controls.PilotHelpFragment
import app.controls.RemoteLayoutViewPlacer
import kotlin.math.abs

class ActivityControleManette: AppContext(R.layout.activity_controle_manette) {

    companion object {
        @JvmField
        val constanteZero=0
    }

    lateinit var mLayoutTelecommande: LinearLayout
    lateinit var canvasControles : DrawingView
    lateinit var pathGraduationLignePuissance : NeedlePath
    lateinit var pathGraduationLigneDirection : NeedlePath
    lateinit var pathTelecommande : CurvePath

    lateinit var mViewVitesse : ViewManette
    lateinit var mViewDirection : ViewManette
    /**
     * Touch points keyed by pointer id; synchroniserManettes reads here the ids listed in each
     * ViewManette's listePointerID.
     */
    lateinit var mActivePointers: SparseArray<PointF>

    lateinit var mFrameLayoutTactile : FrameLayout
    lateinit var mImageFlecheHaut : ImageView
    lateinit var mImageFlecheDroite: ImageView
    lateinit var mImageFlecheGauche : ImageView
    lateinit var mTextAction : TextView


    @JvmField
    val fragmentBatterie = FragmentBatterie()
    @JvmField
    val fragmentSignal = FragmentSignal()
    @JvmField
    val fragmentBoutonRetour=FragmentBoutonRetour()
    @JvmField
    val fragmentBoutonVerrouillage= FragmentBoutonVerrouillage()
    @JvmField
    val fragmentArretUrgence= FragmentArretUrgence()
    @JvmField
    val fragmentModuleLED= FragmentModuleLED()
    @JvmField
    val fragmentModuleBuzzer= FragmentModuleBuzzer()
    @JvmField
    val fragmentAidePilotage = PilotHelpFragment()
    @JvmField
    val fragmentVolDroit = LeftVolumeScreen()
    @JvmField
    val fragmentBoutonSon = FragmentBoutonSon()

    lateinit var mButtonParametres : ImageButton
    lateinit var mButtonCalib : Button
    lateinit var mButtonPlane : ImageButton

    /**
     * Set true in onCreate when the screen is narrower than 120 mm.
     */
    @JvmField
    var petitEcran : Boolean = false
    /**
     * Calibration step read by appliquerEtat: the values 0, 5, 15 and 25 trigger actions, and 5,
     * 15 and 25 advance it to 10, 20 and 30.
     */
    @JvmField
    var etatCalibration : Int = 0
    @JvmField
    var vitesseCalibree = false
    @JvmField
    var directionCalibree = false
    @JvmField
    var boutonPlaneAppuye = false

    /**
     * Returns true exactly when one speed/direction touch pair matched, even if the remote did not
     * move; zero or several pairs return false and change nothing. force skips the 8 mm movement
     * threshold.
     */
    fun synchroniserManettes(force : Boolean):Boolean{
        var pVitesse=PointF()
        var pDirection=PointF()
        // The one matching pair, kept apart from the touches the loops go on to.
        var pairVitesse=pVitesse
        var pairDirection=pDirection
        var nManettesEnContact=0
        var nPointersVitesse=mViewVitesse.listePointerID.size
        if (nPointersVitesse>0){
            var nPointersDirection=mViewDirection.listePointerID.size
            if (nPointersDirection>0){
                // Every speed pointer is tried against every direction pointer, so
                // nManettesEnContact counts all matching pairs, not just the first.
                for (idVitesse in mViewVitesse.listePointerID){
                    pVitesse=mActivePointers.get(idVitesse)
                    for (idDirection in mViewDirection.listePointerID){
                        pDirection=mActivePointers.get(idDirection)
                        // Adding each view's x puts both touches in one horizontal frame; the y
                        // values are compared as stored.
                        var decalX=abs(pDirection.x+mViewDirection.x-pVitesse.x-mViewVitesse.x)
                        var decalY=abs(pVitesse.y-pDirection.y)
                        // Accepts a horizontal gap of 69.75 to 102.3 mm. At 0.1 mm per pixel that
                        // is between 697.5 and 1023 px.
                        if ((77.5/xMmPerPixel)*0.9<decalX && decalX<(93.0/xMmPerPixel)*1.1){
                            // The vertical gap must be strictly above 0 and under 11 mm, so two
                            // touches at exactly the same y are not counted.
                            if (0.0<decalY && decalY<10/yMmPerPixel*1.1){
                                // The direction touch must lie between 25% and 60% of the screen
                                // height, for example between 250 and 600 px when screenHeight is
                                // 1000.
                                if (pDirection.y>0.25*screenHeight && pDirection.y<0.6*screenHeight) {
                                    nManettesEnContact++
                                    pairVitesse=pVitesse
                                    pairDirection=pDirection
                                }
                            }
                        }
                    }
                }
            }
        }
        if (nManettesEnContact==1) {
            pVitesse=pairVitesse
            pDirection=pairDirection
            var impliquanceVert = 0.57
            var impliquanceTrans = 0.43
            // Weighted 0.57/0.43 between the two touches. With pVitesse.x = 100, pDirection.x = 300 and
            // mViewDirection.x = 0, this gives 100 + 0.57 * 200 = 214.
            var decalX=pVitesse.x + impliquanceVert*(pDirection.x+mViewDirection.x-pVitesse.x)
            // The speed touch is lowered by 3.5 mm, then blended 0.57/0.43 with the direction
            // touch. With yMmPerPixel 0.1, pVitesse.y 500 and pDirection.y 520, this gives 0.57 *
            // 535 + 0.43 * 520 = 528.55.
            var decalY=0+impliquanceVert*(pVitesse.y+3.5/yMmPerPixel) +impliquanceTrans*(pDirection.y)
            // Only move the remote when the controllers have shifted noticeably, unless forced
            if (abs(pathTelecommande.offsetX - decalX) > 8 / xMmPerPixel || abs(pathTelecommande.offsetY - decalY) > 8 / yMmPerPixel || force) {
                // At 0.1 mm per pixel, the 8 mm threshold is 80 px on either axis.
                pathTelecommande.offsetX=decalX
                pathTelecommande.offsetY=decalY
                // The direction midpoint takes the touch x without the view offset, while the
                // speed midpoint takes the blended vertical position.
                mViewDirection.positionMilieu = pDirection.x.toDouble()
                mViewVitesse.positionMilieu = decalY
                positionnerVues()
                positionnerVerticalement()
            }
            return true
        }
        return false
    }

    /**
     * Sets horizontal positions relative to pathTelecommande.offsetX, with gaps given in mm. At
     * 0.1 mm per pixel, 7 mm is 70 px, so the lock starts 70 px right of offsetX and the back
     * button ends 70 px left of it. requireView throws if a fragment has no view yet.
     */
    fun positionnerVues(){
        fragmentBatterie.requireView().setX((pathTelecommande.offsetX-27.0/xMmPerPixel).toFloat())
        fragmentSignal.requireView().setX((pathTelecommande.offsetX-34.0/xMmPerPixel).toFloat())
        fragmentBoutonRetour.requireView().setX((pathTelecommande.offsetX-fragmentBoutonRetour.requireView().width-(7.0/xMmPerPixel)).toFloat())
        fragmentBoutonVerrouillage.requireView().setX((pathTelecommande.offsetX+7.0/xMmPerPixel).toFloat())
        // The plane button is offset by fragmentArretUrgence's width, not its own.
        mButtonPlane.setX((pathTelecommande.offsetX-fragmentArretUrgence.requireView().width-23.0/xMmPerPixel).toFloat())
        mButtonParametres.setX((pathTelecommande.offsetX+7.0/xMmPerPixel).toFloat())
        fragmentArretUrgence.requireView().setX((pathTelecommande.offsetX-7.0/xMmPerPixel-fragmentArretUrgence.requireView().width).toFloat())
        fragmentModuleLED.requireView().setX(mButtonParametres.x.toFloat())
        fragmentModuleBuzzer.requireView().setX((fragmentModuleLED.requireView().x+fragmentModuleLED.requireView().width+1.0/xMmPerPixel).toFloat())
        fragmentBoutonSon.requireView().setX(fragmentArretUrgence.requireView().x)
        fragmentVolDroit.requireView().setX((pathTelecommande.offsetX-7.0/xMmPerPixel-fragmentVolDroit.requireView().width).toFloat())
        fragmentAidePilotage.requireView().setX((pathTelecommande.offsetX+7.0/xMmPerPixel).toFloat())
        // Both needles are placed after the views they hang from have moved, and each coordinate
        // change is followed by updateRotation.
        pathGraduationLignePuissance.x=mButtonPlane.x.toDouble()-2.5/xMmPerPixel+0
        pathGraduationLignePuissance.updateRotation()
        // The direction needle starts at the lock's right edge, plus half its own length and 2 mm.
        pathGraduationLigneDirection.x=
                (fragmentBoutonVerrouillage.requireView().x.toDouble()+fragmentBoutonVerrouillage.requireView().width)+(pathGraduationLigneDirection.length/2.0)+2/xMmPerPixel+0
        pathGraduationLigneDirection.updateRotation()
    }

    /**
     * Most views sit 0.5 mm above the bottom edge. With screenHeight 1000, height 100 and 0.1 mm
     * per pixel, y is 1000 - 100 - 5 = 895.
     */
    fun positionnerVerticalement(){
        fragmentVolDroit.requireView().setY((screenHeight-fragmentVolDroit.requireView().height-0.5/yMmPerPixel).toFloat())
        fragmentAidePilotage.requireView().setY((screenHeight-fragmentAidePilotage.requireView().height-0.5/yMmPerPixel).toFloat())
        // The plane button is offset from offsetY + 1 mm by half of fragmentArretUrgence's height.
        mButtonPlane.setY((pathTelecommande.offsetY+1/yMmPerPixel-(fragmentArretUrgence.requireView().height/2.0)).toFloat())
        mButtonParametres.setY((screenHeight.toFloat()-fragmentModuleLED.requireView().height-mButtonParametres.height-2.0/yMmPerPixel).toFloat())
        fragmentArretUrgence.requireView().setY(mButtonParametres.y)
        fragmentModuleLED.requireView().setY((screenHeight-fragmentModuleLED.requireView().height-0.5/yMmPerPixel).toFloat())
        fragmentModuleBuzzer.requireView().setY((screenHeight-fragmentModuleBuzzer.requireView().height-0.5/yMmPerPixel).toFloat())
        fragmentBoutonSon.requireView().setY((screenHeight-fragmentBoutonSon.requireView().height-0.5/yMmPerPixel).toFloat())
        // The power needle is set half its length below the plane button's vertical middle.
        pathGraduationLignePuissance.y =
             (mButtonPlane.y.toDouble()) + (mButtonPlane.height/2.0)+(pathGraduationLignePuissance.length/2.0)+0
        pathGraduationLignePuissance.updateRotation()
        pathGraduationLigneDirection.y =
                (fragmentBoutonVerrouillage.requireView().y.toDouble())+fragmentBoutonVerrouillage.requireView().height/2.0+(pathGraduationLigneDirection.length/2.0)-1.5/yMmPerPixel+0
        pathGraduationLigneDirection.updateRotation()
    }

    /**
     * Values other than 0, 5, 15 and 25 do nothing. State 0 shows the reset button, hides the
     * controls and does not change etatCalibration.
     */
    fun appliquerEtat(){
        when (etatCalibration){
            0->{
                mButtonCalib.setVisibility(View.VISIBLE)
                fragmentArretUrgence.requireView().setVisibility(View.INVISIBLE)
                fragmentModuleLED.requireView().setVisibility(View.INVISIBLE)
                fragmentModuleBuzzer.requireView().setVisibility(View.INVISIBLE)
                fragmentVolDroit.requireView().setVisibility(View.INVISIBLE)
                fragmentAidePilotage.requireView().setVisibility(View.INVISIBLE)
                fragmentBoutonSon.requireView().setVisibility(View.INVISIBLE)
                mButtonParametres.setVisibility(View.INVISIBLE)
                mButtonPlane.setVisibility(View.INVISIBLE)
                canvasControles.showTracks=false
                afficherTexte(mTextAction,getString(R.string.etat_calib1))
            }
            5->{
                // Each controller gets its own ControllerCalibration step (6 for speed, 7 for
                // direction), which runs on its next down event.
                mViewVitesse.setOnDown(ControllerCalibration(this,6))
                mViewDirection.setOnDown(ControllerCalibration(this,7))
                afficherTexte(mTextAction,getString(R.string.etat_calib2))
                etatCalibration=10
            }
            15->{
                // Clears the calibration callbacks installed in state 5.
                mViewVitesse.setOnDown(PointLambda.INSTANCE)
                mViewDirection.setOnDown(PointLambda.INSTANCE)
                // Inverts the inCalibration flag of the speed controller.
                mViewVitesse.inCalibration=!mViewVitesse.inCalibration
                // The blinking arrow is placed at the remote path's IX and DY coordinates.
                var pointCalibration = pathTelecommande.coordinate(PathAxis.IX)
                var pointCalibrationY = pathTelecommande.coordinate(PathAxis.DY)
                animerClignotement(mImageFlecheHaut,pointCalibration.toFloat(),pointCalibrationY.toFloat(),constanteZero)
                afficherTexte(mTextAction,getString(R.string.etat_calib4))
                // Registers step 9 to run when the speed controller finishes calibrating.
                mViewVitesse.onCalibDone=ControllerCalibration(this,9)
                etatCalibration=20
            }
            25->{
                // Unlike state 0, this leaves fragmentVolDroit and fragmentAidePilotage as they
                // are.
                fragmentArretUrgence.requireView().setVisibility(View.VISIBLE)
                fragmentModuleLED.requireView().setVisibility(View.VISIBLE)
                fragmentModuleBuzzer.requireView().setVisibility(View.VISIBLE)
                mButtonParametres.setVisibility(View.VISIBLE)
                mButtonPlane.setVisibility(View.VISIBLE)
                fragmentBoutonSon.requireView().setVisibility(View.VISIBLE)
                etatCalibration=30
                // With the value now 30, no branch matches, so this recursive call returns at
                // once.
                appliquerEtat()
            }
        }
    }

    /**
     * Starts ActivityMain and then finishes this activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        var intent=Intent (this,ActivityMain::class.java)
        startActivity(intent)
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the screen width in mm. With 1080 px at 0.1 mm per pixel that is 108 mm, so
        // petitEcran becomes true.
        val tailleGlobal = xMmPerPixel * screenWidth
        if (tailleGlobal < 120) {
            petitEcran = true
        }
        val cl=this.findViewById<ConstraintLayout>(R.id.constrainLayout)
        mLayoutTelecommande=this.findViewById(R.id.layoutTelecommande)
        mButtonCalib=this.findViewById<Button>(R.id.boutonReinitialiser)
        mButtonParametres=this.findViewById<ImageButton>(R.id.buttonParametres)
        mButtonPlane =this.findViewById<ImageButton>(R.id.buttonPlane)

        mActivePointers= SparseArray()

        val myKeyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        mImageFlecheHaut=this.findViewById(R.id.imageFlechehaut)
        mImageFlecheDroite=this.findViewById(R.id.imageAuxiliaire1)
        mImageFlecheGauche=this.findViewById(R.id.imageAuxiliaire2)
        mTextAction=this.findViewById(R.id.textAction)
        mFrameLayoutTactile=this.findViewById(R.id.container)
        // The touch container starts hidden.
        mFrameLayoutTactile.setVisibility(View.INVISIBLE)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // replace first takes out the fragments a recreation restored.
        transaction.replace(R.id.container, fragmentBatterie)
        transaction.add(R.id.container, fragmentSignal)
        transaction.add(R.id.container, fragmentBoutonRetour)
        transaction.add(R.id.container, fragmentBoutonVerrouillage)
        transaction.add(R.id.container, fragmentArretUrgence)
        transaction.add(R.id.container, fragmentModuleLED)
        transaction.add(R.id.container, fragmentModuleBuzzer)
        transaction.add(R.id.container, fragmentAidePilotage)
        transaction.add(R.id.container, fragmentVolDroit)
        transaction.add(R.id.container, fragmentBoutonSon)
        // commit schedules the transaction instead of running it at once, so the fragment views do
        // not exist yet when onCreate returns.
        transaction.commit()

        mButtonParametres.setOnClickListener(ControlButtonListener(this, constanteZero))
        mButtonPlane.setOnTouchListener(ControlTouchListener(constanteZero,this))
        // Remaining setup runs once the remote layout has been laid out
        mLayoutTelecommande.post(ControllerSetupTask(this, 0))
    }

    /**
     * Makes the view blink and posts a RemoteLayoutViewPlacer to position it at the given point.
     */
    fun animerClignotement(view : ImageView, pointCalibrationX : Float, pointCalibrationY :Float, nombreViewsVisibles:Int){
        val animation: Animation = AlphaAnimation(1.0f, 0.0f)
            // A 500 ms fade to transparent that reverses and repeats forever, so one full fade-out
            // and fade-in takes 1 s.
            animation.setDuration(500)
            animation.interpolator = LinearInterpolator()
            animation.repeatCount = Animation.INFINITE
            animation.setRepeatMode(Animation.REVERSE)
        // The view is hidden before the placer is posted; the placer runs on the UI thread after
        // this method returns.
        view.visibility=View.INVISIBLE
            view.post(RemoteLayoutViewPlacer(view,this,pointCalibrationX,pointCalibrationY,nombreViewsVisibles,1))
            view.startAnimation(animation)
            // The high elevation draws the arrow above sibling views that have a lower elevation.
            view.elevation=10000f
    }

    /**
     * Shows the text at once and posts its placement, so the placer runs after this call returns.
     */
    fun afficherTexte(view  : TextView,texte:String){
        view.text=texte
        view.visibility=View.VISIBLE
        view.elevation=10000f
        view.post(RemoteLayoutViewPlacer(view,this,0f,0f,1,0))
    }
}
