/*
 * Adds a fading build-nail button to the smithy view. The button starts hidden and appears when
 * the mouse enters the building's container, but only while the building is IDLE. It hides again
 * when the mouse leaves or after a click. A click asks the NailFactory to create a nail, and
 * update forwards the frame time so the button can animate.
 */
package com.quateria.kingssmith2.ingame.buildings.smithy.nailFactory;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.FadingButton;
import com.quateria.kingssmith2.ingame.buildings.IAddWorkerButtonListener;
import com.quateria.kingssmith2.ingame.buildings.smithy.SmithyView;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;

class NailFactoryView extends SmithyView {

    private final NailFactory nailFactory;
    private FadingButton buildNailButton;

    public NailFactoryView(NailFactory nailFactory) {
        super(nailFactory);
        this.nailFactory = nailFactory;
        buildNailButton = FadingButton.buildNail();
        // 9f is the second argument given for the button when it joins the inherited container;
        // its meaning lies in the container's API.
        container.addSimpleGUIObject(buildNailButton.getSimpleGUIObject(), 9f);
        buildNailButton.addListener(new IAddWorkerButtonListener() {
            @Override
            public void buttonClicked() {
                NailFactoryView.this.nailFactory.startCreatingNail();
                // Hiding right after the click stops a second nail being ordered from the same
                // hover.
                hideBuildNailButton();
            }

            @Override
            public void buttonHovered() {
                SoundSystemManager.INSTANCE.playSound("hover.ogg");
            }
        });
        // The button starts hidden; only the container's mouse events reveal it.
        buildNailButton.setInvisible();
        container.addListener(new SimpleGUIObjectAdapter() {

            @Override
            public void mouseEntered(ISimpleGUIObject abandonedObject) {
                showBuildNailButtonIfPossible();
            }

            @Override
            public void mouseExited(ISimpleGUIObject enteringObject) {
                hideBuildNailButton();
            }

        });
    }

    public void showBuildNailButtonIfPossible() {
        // Any state other than IDLE leaves the button hidden, so a busy smithy never offers a
        // nail.
        if (nailFactory.getActualState() == BUILDING_STATE.IDLE) {
            buildNailButton.showButton();
        }
    }

    public void hideBuildNailButton() {
        buildNailButton.hideButton();
    }

    @Override
    public void update(float tpf) {
        super.update(tpf);
        // Without this call the button's show and hide fades would not advance.
        buildNailButton.update(tpf);
    }

}
