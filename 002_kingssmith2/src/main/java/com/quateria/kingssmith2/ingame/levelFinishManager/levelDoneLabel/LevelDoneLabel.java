/*
 * Shows a centered level-completed text and animates it through a script event queue. The owner
 * adds the container from getSimpleGUIObject to its GUI, calls show to rebuild and start the
 * queue, and calls update each frame so the queue advances. The queue bounces the text's scale,
 * then slides it up while fading it, and last calls back the finish manager.
 */
package com.quateria.kingssmith2.ingame.levelFinishManager.levelDoneLabel;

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

public class LevelDoneLabel
{
   private final LevelFinishManager levelFinishManager;

   private SimpleGUIContainer container;
   /**
    * Every animation targets this inner container, not container, so the label moves, scales and
    * fades while the outer container stays where its owner placed it.
    */
   private SimpleGUIContainer slidingContainer;

   private SimpleGUILabel doneLabel;

   private final ScriptEventQueue queue;

   public LevelDoneLabel(LevelFinishManager levelFinishManager)
   {
      this.levelFinishManager = levelFinishManager;
      initGUI();

      queue = new ScriptEventQueue();
   }

   private void initGUI()
   {
      container = new SimpleGUIContainer("LevelDoneLabel_container");
      slidingContainer = new SimpleGUIContainer("LevelFailedLabel_slidingContainer");
      container.addSimpleGUIObject(slidingContainer, 0.0f);

      doneLabel = new SimpleGUILabel("levelDone_label");
      Fonts.INSTANCE.applyNormalFontAtCenter(doneLabel, 50);
      slidingContainer.addSimpleGUIObject(doneLabel, 0.0f);
      doneLabel.setY(25.0f);
      doneLabel.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("levelFinish.done"));
   }

   public ISimpleGUIObject getSimpleGUIObject()
   {
      return container;
   }

   /**
    * Rebuilds the queue on each call, so showing again restarts the animation from the first scale
    * key instead of resuming.
    */
   public void show()
   {
      fillQueue();
      queue.setActive(true);
   }

   private void fillQueue()
   {
      // Clearing first keeps events from an earlier show from piling up ahead of the new ones.
      queue.clear();
      // Both multipliers are 1.0, so the keys below use their literal values; for example the 0.1
      // s key is 1.1 by 1.4.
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
      // Five keys 0.1 s apart give a 0.4 s squash and stretch ending at 1.2 in x and y, which
      // clamping holds.
      st.setRepeatType(REPEAT_TYPE.CLAMP);
      st.setActive(false);
      queue.addScriptEvent("bubble", st);

      // Groups the slide and the fade as one queue step that is finished only once both have
      // finished.
      SynchronizationScriptEventAllFinished allFinished = new SynchronizationScriptEventAllFinished();

      final float duration = 4.0f;

      final TranslationTransformationPlugin tt =
            new TranslationTransformationPlugin(slidingContainer);
      tt.setAutoOff(true);
      tt.setRepeatType(REPEAT_TYPE.CLAMP);
      tt.addLocalTranslation(0.0f, Vector3D.zero());
      tt.addLocalTranslation(duration, Vector3D.fromCoordinates(0.0f, 100.0f, 0.0f));
      tt.setActive(false);

      final TransparencyPlugin tp =
            new TransparencyPlugin(slidingContainer);
      tp.setDuration(duration);
      tp.setRepeatType(REPEAT_TYPE.CLAMP);
      tp.setStartTransparency(1.0f);
      tp.setEndTransparency(0.6f);
      tp.setActive(false);

      allFinished.addScriptEventToSynchronize(tt);
      allFinished.addScriptEventToSynchronize(tp);

      queue.addScriptEvent("translation", allFinished);

      // Queued after the slide step, so the finish manager is told only once the label has moved
      // away.
      queue.addScriptEvent("triggerLevelFinishManager", new AbstractScriptCommand()
      {
         @Override
         protected void executeCommand()
         {
            levelFinishManager.levelFinishLabelDoneDisappeared();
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
