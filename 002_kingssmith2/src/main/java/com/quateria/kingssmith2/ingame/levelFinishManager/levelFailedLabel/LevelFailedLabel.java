/*
 * Shows a centered level-failed text, with an optional smaller hint line under it, and animates
 * both through a script event queue. The owner adds the container from getSimpleGUIObject to its
 * GUI, calls show to choose whether the hint appears and to rebuild and start the queue, and calls
 * update each frame. The queue bounces the scale, then slides the texts up while fading them, and
 * finally calls back the finish manager.
 */
package com.quateria.kingssmith2.ingame.levelFinishManager.levelFailedLabel;

import com.quateria.kingssmith2.ingame.levelFinishManager.LevelFinishManager;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.transformationPlugins.ScaleTransformationPlugin;
import she.utils.plugins.transformationPlugins.TranslationTransformationPlugin;
import she.utils.plugins.transparencyPlugin.TransparencyPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.ScriptEventQueue;
import she.utils.scriptEvents.synchronizationScriptEvent.SynchronizationScriptEventAllFinished;

import utils.Vector3D;

public class LevelFailedLabel
{

   private final LevelFinishManager levelFinishManager;

   private SimpleGUIContainer container;
   /**
    * Both labels sit in this inner container, so every animation moves, scales and fades them
    * together while the outer container keeps its place.
    */
   private SimpleGUIContainer slidingContainer;

   private SimpleGUILabel failedLabel;
   private SimpleGUILabel relaxedLabel;

   private final ScriptEventQueue queue;

   public LevelFailedLabel (LevelFinishManager levelFinishManager)
   {
      this.levelFinishManager = levelFinishManager;
      initGUI();

      queue = new ScriptEventQueue();
   }

   private void initGUI()
   {
      container = new SimpleGUIContainer("LevelFailedLabel_container");
      slidingContainer = new SimpleGUIContainer("LevelFailedLabel_slidingContainer");
      container.addSimpleGUIObject(slidingContainer, 0.0f);

      failedLabel = new SimpleGUILabel("levelFailed_label");
      Fonts.INSTANCE.applyNormalFontAtCenter(failedLabel, 50);
      slidingContainer.addSimpleGUIObject(failedLabel, 0.0f);
      failedLabel.setY(25.0f);
      failedLabel.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("levelFinish.failed"));

      // The hint sits at y -10, 35 units below the main text at y 25, and uses a font size of 20
      // instead of 50.
      relaxedLabel = new SimpleGUILabel("levelFailed_relaxedLabel");
      Fonts.INSTANCE.applyNormalFontAtCenter(relaxedLabel, 20);
      slidingContainer.addSimpleGUIObject(relaxedLabel, 0.0f);
      relaxedLabel.setY(-10.0f);
      relaxedLabel.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("levelFinish.failedHint"));
   }

   public ISimpleGUIObject getSimpleGUIObject()
   {
      return container;
   }

   /**
    * Rebuilds the queue on each call, so a second show restarts the animation from the start
    * rather than continuing it.
    */
   public void show(boolean showRelaxHint)
   {
      // Set before the animation starts, so a hidden hint stays hidden for the whole run and the
      // main text animates alone.
      relaxedLabel.setVisible(showRelaxHint);
      fillQueue();
      queue.setActive(true);
   }

   private void fillQueue()
   {
      // Clearing first keeps events from an earlier show from running ahead of the new ones.
      queue.clear();

      // Both multipliers are 1.0, so the scale keys keep their literal values, such as 1.4 by 1.1
      // at 0.2 s.
      final float scaleXmult = 1.0f;
      final float scaleYmult = 1.0f;

      final ScaleTransformationPlugin st =
            new ScaleTransformationPlugin(slidingContainer);
      st.setAutoOff(true);
      st.addScale(0.0f,  Vector3D.fromCoordinates(1.0f,               1.0f,               1.0f));
      st.addScale(0.1f,  Vector3D.fromCoordinates(1.1f*scaleXmult,    1.4f*scaleYmult,    1.0f));
      st.addScale(0.2f,  Vector3D.fromCoordinates(1.4f*scaleXmult,    1.1f*scaleYmult,    1.0f));
      st.addScale(0.3f,  Vector3D.fromCoordinates(1.1f*scaleXmult,    1.2f*scaleYmult,    1.0f));
      st.addScale(0.4f,  Vector3D.fromCoordinates(1.2f*scaleXmult,    1.2f*scaleYmult,    1.0f));
      // Five keys 0.1 s apart make a 0.4 s bubble that ends at 1.2 in x and y, which clamping
      // holds.
      st.setRepeatType(REPEAT_TYPE.CLAMP);
      st.setActive(false);
      queue.addScriptEvent("bubble", st);

      // Lets the slide and the fade run as one queue step that ends only when both have ended.
      SynchronizationScriptEventAllFinished allFinished = new SynchronizationScriptEventAllFinished();

      final float duration = 4.0f;

      final TranslationTransformationPlugin tt =
            new TranslationTransformationPlugin(slidingContainer);
      tt.setAutoOff(true);
      tt.setRepeatType(REPEAT_TYPE.CLAMP);
      tt.addLocalTranslation(0.0f, Vector3D.zero());
      // Moves the texts 100 units up in y over 4 s, about 25 units per second.
      tt.addLocalTranslation(duration, Vector3D.fromCoordinates(0.0f, 100.0f, 0.0f));
      tt.setActive(false);

      final TransparencyPlugin tp =
            new TransparencyPlugin(slidingContainer);
      tp.setDuration(duration);
      tp.setRepeatType(REPEAT_TYPE.CLAMP);
      tp.setStartTransparency(1.0f);
      // Over the same 4 s the value goes from 1.0 to 0.6, so halfway it is near 0.8.
      tp.setEndTransparency(0.6f);
      tp.setActive(false);

      allFinished.addScriptEventToSynchronize(tt);
      allFinished.addScriptEventToSynchronize(tp);

      queue.addScriptEvent("translation", allFinished);

      // Queued last, so the finish manager hears of the failure label only after the slide and
      // fade are done.
      queue.addScriptEvent("triggerLevelFinishManager", new AbstractScriptCommand()
      {
         @Override
         protected void executeCommand()
         {
            levelFinishManager.levelFinishLabelFailedDisappeared();
         }
      });
   }

   /**
    * Must be fed the frame time; without it neither the animation nor the callback moves on.
    */
   public void update(float tpf)
   {
      queue.update(tpf);
   }

}
