/*
 * Mutable state for one named item: a priority, a callback, step holders, six lists that start
 * empty, and typeNames filled once from ConfigItem.Companion.all(). The getters return the live
 * lists, so callers that add to them change this object.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.core.YS;
import app.core.pp1;

public final class ViewState2 {

   public ItemHolder2 callback;
   public int priority;
   public CallbackHolder firstStep;
   public CallbackHolder lastStep;
   public String name;
   public final List labels;
   public final List values;
   public final List descriptions;
   public final List events;
   public final List tags;
   public final List warnings;
   public final List typeNames;

   public ViewState2(int priority, String name) {
      pp1.l(name, "name");
      this.priority = priority;
      this.name = name;
      // The list fields are final, so the lists created here are never replaced.
      this.labels = (List)(new ArrayList(0));
      this.values = (List)(new ArrayList(0));
      this.descriptions = (List)(new ArrayList(0));
      this.events = (List)(new ArrayList());
      this.tags = (List)(new ArrayList(0));
      this.warnings = (List)(new ArrayList(0));
      // typeNames is a snapshot with one getTypeName per item, in the order all() yields them;
      // items that appear in that source later are not added.
      Iterable items = (Iterable)ConfigItem.Companion.all();
      Collection typeNames = (Collection)(new ArrayList(YS.A(items, 10)));

      for(Object item : items) {
         typeNames.add(((ConfigItem)item).getTypeName());
      }

      this.typeNames = (List)typeNames;
   }

   public final List getDescriptions() {
      return this.descriptions;
   }

   public final List getEvents() {
      return this.events;
   }

   public final List getLabels() {
      return this.labels;
   }

   public final int getPriority() {
      return this.priority;
   }

   public final List getTags() {
      return this.tags;
   }

   public final List getTypeNames() {
      return this.typeNames;
   }

   public final List getValues() {
      return this.values;
   }

   public final List getWarnings() {
      return this.warnings;
   }

   public final void setCallback(ItemHolder2 callback) {
      this.callback = callback;
   }

   public final void setFirstStep(CallbackHolder firstStep) {
      this.firstStep = firstStep;
   }

   /**
    * Unlike setFirstStep and setCallback, this setter passes its value through pp1.l first.
    */
   public final void setLastStep(CallbackHolder lastStep) {
      pp1.l(lastStep, "<set-?>");
      this.lastStep = lastStep;
   }

   public final void setPriority(int priority) {
      this.priority = priority;
   }
}
