/*
 * Shows the user's position on the map as two point objects, a pulsing avatar icon and an accuracy
 * circle, and moves them toward each new position it is given. The constructor registers the
 * textures. updateWithPosition resolves the target position and its map layer, creates both points
 * on its first run, then either snaps them to the target or starts a short move animation, and
 * scales the circle from the last accuracy. show and hide set a visibility flag and add or remove
 * the two named object groups through the geometry manager. clear deletes the groups so the next
 * update rebuilds them, and release drops the held references.
 */
package net.norlanex.mwc.mapping.visioglobemwc.blocks;

import android.util.Log;

import com.visioglobe.libVisioMove.VgAnchorMode;
import com.visioglobe.libVisioMove.VgAnimationChannels;
import com.visioglobe.libVisioMove.VgAnimationConstRefPtr;
import com.visioglobe.libVisioMove.VgAnimationDescriptor;
import com.visioglobe.libVisioMove.VgAnimationDescriptorRefPtr;
import com.visioglobe.libVisioMove.VgAnimationRefPtr;
import com.visioglobe.libVisioMove.VgFunctorDescriptorRefPtr;
import com.visioglobe.libVisioMove.VgIAnimationCallbackRefPtr;
import com.visioglobe.libVisioMove.VgIGeometryCallbackRefPtr;
import com.visioglobe.libVisioMove.VgIMapModule;
import com.visioglobe.libVisioMove.VgIModule;
import com.visioglobe.libVisioMove.VgIModuleManager;
import com.visioglobe.libVisioMove.VgINavigationConstRefPtr;
import com.visioglobe.libVisioMove.VgIconMarkerDescriptor;
import com.visioglobe.libVisioMove.VgIconMarkerDescriptorRefPtr;
import com.visioglobe.libVisioMove.VgLoopModes;
import com.visioglobe.libVisioMove.VgMarkerDescriptorRefPtr;
import com.visioglobe.libVisioMove.VgOrientationType;
import com.visioglobe.libVisioMove.VgPointDescriptor;
import com.visioglobe.libVisioMove.VgPointDescriptorRefPtr;
import com.visioglobe.libVisioMove.VgPosition;
import com.visioglobe.libVisioMove.VgSinusoidalVectorOffsetFunctorDescriptor;
import com.visioglobe.libVisioMove.VgSinusoidalVectorOffsetFunctorDescriptorRefPtr;
import com.visioglobe.libVisioMove.VgVectorInterpolationFunctorDescriptor;
import com.visioglobe.libVisioMove.VgVectorInterpolationFunctorDescriptorRefPtr;
import com.visioglobe.libVisioMove.libVisioMove;

import net.norlanex.mwc.R;
import net.norlanex.mwc.indoorlocation.NaoHandler;
import net.norlanex.mwc.mapping.visioglobecore.VgMyTextureLoader;
import net.norlanex.mwc.mapping.visioglobemwc.VgMyGeometryManager;
import net.norlanex.mwc.mapping.visioglobemwc.VgMySurfaceView;
import net.norlanex.mwc.mapping.visioglobemwc.interfaces.VgMyNavigationPositionDisplay;

public class VgMyAvatarDisplay implements VgMyNavigationPositionDisplay {

    /**
     * Group names under which the geometry manager keeps each point; show, hide, clear and
     * updateWithPosition all address the objects only through these names.
     */
    private static final String cmAvatarObjects = "avatarObjects";
    private static final String cmAccuracyObjects = "accuracyObjects";
    
    /**
     * Visibility ramp distances given to both point descriptors: visibility begins at 1 and is
     * full at 5, then begins ending at 900 and is gone at 1000.
     */
    private static final float cVisibilityRampStartVisible = 1.0f;
    private static final float cVisibilityRampFullyVisible =  5.0f;
    private static final float cVisibilityRampStartInvisible = 900.0f;
    private static final float cVisibilityRampFullyInvisible = 1000.0f;

    /**
     * Constant-size distance used only for the avatar; the accuracy circle is given 0 instead.
     */
    private static final float cGeometryConstantSizeDistance = 100.0f;

    private VgMySurfaceView mSurfaceView = null;

    private VgMyTextureLoader mTextureLoader = null;
    private VgMyGeometryManager mGeometryManager = null;
    private VgMyGeometryManager.PointObject mAvatar = null;
    private VgMyGeometryManager.PointObject mAccuracy = null;
    /**
     * Target of the last update, either the closest point on the route or the given position; it
     * keeps its altitude, because only a copy is set to zero.
     */
    private VgPosition mPosition = null;

    /**
     * Pulse functor descriptor, built on first use by getSinusoidalFuncDesc and then reused by
     * every avatar animation.
     */
    private VgSinusoidalVectorOffsetFunctorDescriptorRefPtr mSinusoidalFuncDescr = null;

    /**
     * Layer returned by the Map module for the last position; if the module manager or module is
     * missing, the previous value is kept.
     */
    private String mLayerName = null;
    /**
     * When true, updates follow the navigation route and ignore the position argument.
     */
    private boolean mProjectOnTrack = false;

    /**
     * While true, each update adds both groups again; show and hide set it.
     */
    private boolean mIsAvatarVisible = false;

    /**
     * Textures are registered here, so the markers that updateWithPosition uses exist before the
     * first update.
     */
    public VgMyAvatarDisplay(VgMySurfaceView pSurfaceView, VgMyTextureLoader pTextureLoader, VgMyGeometryManager pGeometryManager, boolean pProjectOnTrack) {
        mSurfaceView = pSurfaceView;
        mTextureLoader = pTextureLoader;
        mGeometryManager = pGeometryManager;
        mProjectOnTrack = pProjectOnTrack;

        loadTextures();
    }

    /**
     * Registers the images and markers only where the loader lacks them, so a loader shared with
     * other displays keeps its existing entries; with a null loader nothing is registered.
     */
    protected void loadTextures() {
        if(mTextureLoader!=null) {
            if(!mTextureLoader.isImageSet("avatar")) {
                mTextureLoader.setImage("avatar", R.drawable.avatar);
            }
            if(!mTextureLoader.isImageSet("accuracycircle")) {
                mTextureLoader.setImage("accuracycircle", R.drawable.accuracycircle);
            }
            if(!mTextureLoader.isMarkerSet("avatar")) {
                mTextureLoader.setMarker("avatar","avatar");
            }
            if(!mTextureLoader.isMarkerSet("accuracycircle")) {
                mTextureLoader.setMarker("accuracycircle","accuracycircle");
            }
        }
    }

    /**
     * Builds a looping one-second animation on the local scale channel, driven by the cached
     * sinusoidal functor, and instantiates it through the engine's factory, so the surface view
     * must still be set.
     */
    protected VgAnimationRefPtr getAvatarAnimationDescriptor() {
        VgAnimationDescriptorRefPtr lAnimDescr = VgAnimationDescriptor.create();

        lAnimDescr.setMDuration(1.0f);
        lAnimDescr.setMCallback(VgIAnimationCallbackRefPtr.getNull());
        lAnimDescr.setMLoopMode(VgLoopModes.getMscLoop());

        VgFunctorDescriptorRefPtr lPosFuncDesc = getSinusoidalFuncDesc();

        lAnimDescr.getMFunctorDescriptors().set(VgAnimationChannels.getMscLocalScaleChannel(), lPosFuncDesc);

        return mSurfaceView.getApplication().editEngine().editInstanceFactory().instantiate(lAnimDescr);

    }

    /**
     * The phase runs from minus pi to pi over the animation, around a base vector of 1 on each
     * axis with an offset vector of 0.1.
     */
    protected VgFunctorDescriptorRefPtr getSinusoidalFuncDesc() {
        if(mSinusoidalFuncDescr==null) {
            VgSinusoidalVectorOffsetFunctorDescriptorRefPtr lSinusoidalFuncDesc = VgSinusoidalVectorOffsetFunctorDescriptor.create();

            lSinusoidalFuncDesc.setMStartPhase(-Math.PI);
            lSinusoidalFuncDesc.setMEndPhase(Math.PI);

            {
                float[] lBaseVector = {1.0F,1.0F,1.0F};
                lSinusoidalFuncDesc.setMBaseVector(lBaseVector);
            }

            {
                float[] lVector = {0.1F, 0.1F, 0.1F};
                lSinusoidalFuncDesc.setMVector(lVector);
            }

            mSinusoidalFuncDescr = lSinusoidalFuncDesc;
        }

        // Each call returns a new wrapper around the same cached descriptor, so all callers share
        // one descriptor.
        return new VgFunctorDescriptorRefPtr(mSinusoidalFuncDescr.get());
    }

    /**
     * Any exception is logged and swallowed, so a failure partway leaves the fields as far as they
     * were updated.
     */
    public void updateWithPosition(VgINavigationConstRefPtr pNavigation, VgPosition pPosition) {
        try {
            if(mProjectOnTrack) {
                // With route projection on, an invalid navigation ends the update early and the
                // markers stay where they were.
                if(!pNavigation.isValid()) {
                    return;
                }
                // Extract the closest position on the route!
                mPosition = pNavigation.getClosestPositionOnRoute();
            } else {
                mPosition = new VgPosition(pPosition);
            }

            {
                VgIModuleManager lModuleManager = mSurfaceView.getApplication().editModuleManager();
                if (lModuleManager != null) {
                    VgIModule lModule = lModuleManager.queryModule("Map");

                    if (lModule != null) {
                        VgIMapModule lMapModule = libVisioMove.castToIMapModule(lModule);

                        // One-element array that getLayerForPosition fills in as an output
                        // parameter.
                        String[] lLayerName = new String[1];

                        lMapModule.getLayerForPosition(mPosition, lLayerName);

                        mLayerName = lLayerName[0];
                    }
                }
            }

            // place the avatar at zero altitude on its layer
            VgPosition lPointAvatarPosition = new VgPosition(mPosition);
            // Working on a copy leaves mPosition with its original altitude.
            lPointAvatarPosition.setMZOrAltitude(0.0);

            // The avatar is built once, anchored at its bottom centre, drawn on top with z index
            // -2, below the circle's -1.
            if(mAvatar==null) {
                VgPointDescriptorRefPtr lAvatarDesc = VgPointDescriptor.create();

                lAvatarDesc.setMVisibilityRampStartVisible(cVisibilityRampStartVisible);
                lAvatarDesc.setMVisibilityRampFullyVisible(cVisibilityRampFullyVisible);
                lAvatarDesc.setMVisibilityRampStartInvisible(cVisibilityRampStartInvisible);
                lAvatarDesc.setMVisibilityRampFullyInvisible(cVisibilityRampFullyInvisible);

                lAvatarDesc.setMGeometryConstantSizeDistance(cGeometryConstantSizeDistance);
                lAvatarDesc.setMAnchorPosition(VgAnchorMode.eVgBottomCenter);

                lAvatarDesc.setMPosition(lPointAvatarPosition);

                lAvatarDesc.setMDrawOnTop(true);
                lAvatarDesc.setMZIndex(-2);

                VgIconMarkerDescriptorRefPtr icon = VgIconMarkerDescriptor.create();

                icon.setMScale(8);

                mSurfaceView.getApplication().editEngine().editTextureManager();
                // The avatar icon is a texture made straight from the resource at scale 8, not the
                // marker registered in loadTextures.
                icon.setMIcon(mTextureLoader.createTextureFromResource(R.drawable.avatar));

                lAvatarDesc.getMMarkerDescriptors().add(new VgMarkerDescriptorRefPtr(icon.get()));

                // adds the pedestrian at this point on the map layer
                mAvatar = mGeometryManager.createPointObject(cmAvatarObjects, mLayerName, lAvatarDesc, VgIGeometryCallbackRefPtr.getNull());
            }

            // The circle keeps a fixed heading, pitch and roll and is centred on the position,
            // using the marker registered in loadTextures.
            if(mAccuracy==null) {
                VgPointDescriptorRefPtr lAccuracyDesc = VgPointDescriptor.create();

                lAccuracyDesc.setMHeadingOrientationType(VgOrientationType.eVgOrientationFixed);
                lAccuracyDesc.setMPitchOrientationType(VgOrientationType.eVgOrientationFixed);
                lAccuracyDesc.setMRollOrientationType(VgOrientationType.eVgOrientationFixed);

                lAccuracyDesc.setMVisibilityRampStartVisible(cVisibilityRampStartVisible);
                lAccuracyDesc.setMVisibilityRampFullyVisible(cVisibilityRampFullyVisible);
                lAccuracyDesc.setMVisibilityRampStartInvisible(cVisibilityRampStartInvisible);
                lAccuracyDesc.setMVisibilityRampFullyInvisible(cVisibilityRampFullyInvisible);

                lAccuracyDesc.setMGeometryConstantSizeDistance(0.0f);
                lAccuracyDesc.setMAnchorPosition(VgAnchorMode.eVgCenter);

                lAccuracyDesc.setMPosition(lPointAvatarPosition);

                lAccuracyDesc.setMDrawOnTop(true);
                lAccuracyDesc.setMZIndex(-1);

                lAccuracyDesc.getMMarkerDescriptors().add(mTextureLoader.getMarker("accuracycircle"));

                // adds the estimated accuracy to the map layer
                mAccuracy = mGeometryManager.createPointObject(cmAccuracyObjects, mLayerName, lAccuracyDesc, VgIGeometryCallbackRefPtr.getNull());

                // The pulse starts only when the circle is first created, under an empty animation
                // name, so it never clashes with the "positionAnim" move.
                if(mAvatar.mPoint!=null) {
                    VgAnimationRefPtr lAnimation = getAvatarAnimationDescriptor();
                    mAvatar.mPoint.setAnimation("", lAnimation);
                    lAnimation.start();
                }
            }

            // Both points are moved to the current layer on every update, so a change of layer
            // carries them along.
            mAccuracy.setLayerName(mLayerName, true);
            mAvatar.setLayerName(mLayerName, true);

            // The distance from the avatar's current position to the target decides between
            // snapping and animating.
            VgPosition lStartPosition = mAvatar.mPoint.getPosition();
            VgPosition lEndPosition = lPointAvatarPosition;
            double lDistance = mSurfaceView.getApplication().editEngine().getPositionToolbox().computeDistance(lStartPosition, lEndPosition);

            // Under 0.1 both points are set directly, with no animation.
            if(lDistance < 0.1) {
                mAvatar.mPoint.setPosition(lPointAvatarPosition);
                mAccuracy.mPoint.setPosition(lPointAvatarPosition);
            } else {
                VgAnimationConstRefPtr lAnimationPoint = mAvatar.mPoint.getAnimation("positionAnim");
                // A move starts only when no move exists or the last one has finished; positions
                // that arrive during a move start nothing, and a later update moves on from
                // wherever the avatar then is.
                if(!lAnimationPoint.isValid() || !lAnimationPoint.isPlaying()) {
                    VgAnimationDescriptorRefPtr lAnimDescr = VgAnimationDescriptor.create();

                    VgVectorInterpolationFunctorDescriptorRefPtr lFuncDescr = VgVectorInterpolationFunctorDescriptor.create();
                    lFuncDescr.setMStartTime(0.0F);

                    lFuncDescr.setMStartPosition(lStartPosition);
                    lFuncDescr.setMEndPosition(lEndPosition);
                    // The duration grows with the log of the distance: 10 gives ln(11) × 0.05 ≈
                    // 0.12 and 100 gives ln(101) × 0.05 ≈ 0.23.
                    float lAnimationDuration = (float) (Math.log(1.0+ lDistance)*0.05f);
                    lFuncDescr.setMEndTime(lAnimationDuration);
                    lFuncDescr.setMCubic(false);

                    lAnimDescr.getMFunctorDescriptors().set(VgAnimationChannels.getMscPositionChannel(), new VgFunctorDescriptorRefPtr(lFuncDescr.get()));
                    lAnimDescr.setMDuration(lAnimationDuration);
                    // One descriptor is instantiated twice, so each point has its own animation
                    // with the same endpoints; the circle also starts from the avatar's position.
                    VgAnimationRefPtr lAccuracyAnim = mSurfaceView.getApplication().editEngine().editInstanceFactory().instantiate(lAnimDescr);

                    mAccuracy.mPoint.setAnimation("positionAnim", lAccuracyAnim);

                    VgAnimationRefPtr lAvatarAnim = mSurfaceView.getApplication().editEngine().editInstanceFactory().instantiate(lAnimDescr);

                    mAvatar.mPoint.setAnimation("positionAnim", lAvatarAnim);

                    lAccuracyAnim.start();
                    lAvatarAnim.start();
                }
            }

            mAvatar.mPoint.setScale(2.0f);
            // Circle scale is the last accuracy over 8.5, so an accuracy of 17 gives a scale of 2.
            mAccuracy.mPoint.setScale(NaoHandler.getLastAccuracy() / 8.5f);

            // Adding again on every update while visible puts the groups back after clear and
            // rebuild.
            if (mIsAvatarVisible) {
                mGeometryManager.addObjects(cmAvatarObjects);
                mGeometryManager.addObjects(cmAccuracyObjects);
            }

        } catch (Exception e) {
            Log.e("ERROR", "updateWithPosition()", e);
        }
    }

    /**
     * Hides first, then deletes; nulling both points makes the next update rebuild them, pulse
     * included.
     */
    public void clear() {
        hide();
        mGeometryManager.deleteObjects(cmAvatarObjects);
        mGeometryManager.deleteObjects(cmAccuracyObjects);
        mAvatar = null;
        mAccuracy = null;
    }

    /**
     * The flag is set even when no points exist yet; the next update then adds the groups.
     */
    public void show() {
        mIsAvatarVisible= true;
        if(mAvatar!=null) {
            mGeometryManager.addObjects(cmAvatarObjects);
            mGeometryManager.addObjects(cmAccuracyObjects);
        }
    }

    /**
     * The objects stay in the manager after removal, so show can add them again without
     * rebuilding.
     */
    public void hide() {
        mIsAvatarVisible = false;
        mGeometryManager.removeObjects(cmAvatarObjects);
        mGeometryManager.removeObjects(cmAccuracyObjects);
    }

    public boolean isVisible() {
        return mIsAvatarVisible;
    }

    /**
     * After this, updateWithPosition fails on the missing view and only logs, while show, hide and
     * clear fail on the missing geometry manager.
     */
    public void release() {
        mSurfaceView = null;
        mTextureLoader = null;
        mGeometryManager = null;
        mAvatar = null;
        mPosition = null;
        mSinusoidalFuncDescr = null;
    }


}
