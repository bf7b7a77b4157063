/*
 * Declares protobuf lite extension descriptors that attach extra fields to several message types,
 * plus a method that adds all of them to a registry. Most of them attach a repeated list of
 * model.ElementMessage to their container. pageNumber is a single int32, and mappedEntry is a
 * single Mapping.Entry message. A parser recognizes these fields as extensions only when it is
 * given an ExtensionRegistryLite that registerAllExtensions has filled.
 */
package app.proto;

import java.util.List;

import model.Closer;
import model.LoadMoreListener;
import model.ResourceMessage;
import model.RefreshLayout;
import model.EnumMessage;
import model.MediaPeriodFactory;
import model.OptionMessage;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.WireFormat;

public final class MessageExtensions {

  /**
   * These values are the wire tags of the extensions. Many share 150 because an extension number
   * only has to be unique within the type it extends. Changing a value changes how the field is
   * encoded, so data already serialized would no longer be read into this extension.
   */
  public static final int PAGE_NUMBER_FIELD_NUMBER = 151;
  public static final int OUTER_MESSAGE_FIELD_NUMBER = 150;
  public static final int INNER_MESSAGE_FIELD_NUMBER = 150;
  public static final int DEFAULT_MESSAGE_FIELD_NUMBER = 150;
  public static final int RESOURCE_MESSAGE_FIELD_NUMBER = 150;
  public static final int LINKED_MESSSAGE_FIELD_NUMBER = 152;
  public static final int INDEXED_MESSSAGE_FIELD_NUMBER = 153;
  public static final int MAPPED_ENTRY_FIELD_NUMBER = 151;
  public static final int FILE_MESSAGE_FIELD_NUMBER = 150;
  public static final int SERVICE_MESSAGE_FIELD_NUMBER = 150;
  public static final int ENUM_MESSAGE_FIELD_NUMBER = 150;
  public static final int OPTION_MESSAGE_FIELD_NUMBER = 150;

  /**
   * The arguments are the extended type, the default value 0, a null message default (the field is
   * a scalar), a null enum map (it is not an enum), the number, the wire type and the boxed Java
   * class.
   */
  public static final GeneratedMessageLite.GeneratedExtension<
        MediaPeriodFactory, Integer> pageNumber =
      GeneratedMessageLite.newSingularGeneratedExtension(
          MediaPeriodFactory.getDefaultInstance(), 0, null, null, PAGE_NUMBER_FIELD_NUMBER,
          WireFormat.FieldType.INT32, Integer.class);

  /**
   * For repeated extensions, the arguments are the extended type, the element default instance, a
   * null enum map, the number, the MESSAGE wire type and false for packed, since message fields
   * cannot be packed. Reading a repeated extension that is not set gives an empty list.
   */
  public static final GeneratedMessageLite.GeneratedExtension<
        model.OuterMessage, List<model.ElementMessage>> outerMessage =
      GeneratedMessageLite.newRepeatedGeneratedExtension(
          model.OuterMessage.getDefaultInstance(), model.ElementMessage.getDefaultInstance(), null, OUTER_MESSAGE_FIELD_NUMBER, WireFormat.FieldType.MESSAGE, false, model.ElementMessage.class);

  public static final GeneratedMessageLite.GeneratedExtension<
        Closer, List<model.ElementMessage>> innerMessage =
      GeneratedMessageLite.newRepeatedGeneratedExtension(
          Closer.getDefaultInstance(), model.ElementMessage.getDefaultInstance(), null, INNER_MESSAGE_FIELD_NUMBER, WireFormat.FieldType.MESSAGE, false, model.ElementMessage.class);

  public static final GeneratedMessageLite.GeneratedExtension<
        model.DefaultMessage, List<model.ElementMessage>> defaultMessage =
      GeneratedMessageLite.newRepeatedGeneratedExtension(
          model.DefaultMessage.getDefaultInstance(), model.ElementMessage.getDefaultInstance(), null, DEFAULT_MESSAGE_FIELD_NUMBER, WireFormat.FieldType.MESSAGE, false, model.ElementMessage.class);

  /**
   * ResourceMessage receives four extensions on tags 150, 151, 152 and 153. Because the tags are
   * distinct, all four can be set on one instance without clashing.
   */
  public static final GeneratedMessageLite.GeneratedExtension<
        ResourceMessage, List<model.ElementMessage>> resourceMessage =
      GeneratedMessageLite.newRepeatedGeneratedExtension(
    ResourceMessage.getDefaultInstance(), model.ElementMessage.getDefaultInstance(), null, RESOURCE_MESSAGE_FIELD_NUMBER, WireFormat.FieldType.MESSAGE, false, model.ElementMessage.class);

  public static final GeneratedMessageLite.GeneratedExtension<
        ResourceMessage, List<model.ElementMessage>> linkedMessage =
      GeneratedMessageLite.newRepeatedGeneratedExtension(
    ResourceMessage.getDefaultInstance(), model.ElementMessage.getDefaultInstance(), null, LINKED_MESSSAGE_FIELD_NUMBER, WireFormat.FieldType.MESSAGE, false, model.ElementMessage.class);

  public static final GeneratedMessageLite.GeneratedExtension<
        ResourceMessage, List<model.ElementMessage>> indexedMessage =
      GeneratedMessageLite.newRepeatedGeneratedExtension(
    ResourceMessage.getDefaultInstance(), model.ElementMessage.getDefaultInstance(), null, INDEXED_MESSSAGE_FIELD_NUMBER, WireFormat.FieldType.MESSAGE, false, model.ElementMessage.class);

  // The entry's default instance serves both as the default value and as the message default.
  public static final GeneratedMessageLite.GeneratedExtension<
        ResourceMessage, model.ElementMessage.Mapping.Entry> mappedEntry =
      GeneratedMessageLite.newSingularGeneratedExtension(
    ResourceMessage.getDefaultInstance(), model.ElementMessage.Mapping.Entry.getDefaultInstance(), model.ElementMessage.Mapping.Entry.getDefaultInstance(), null, MAPPED_ENTRY_FIELD_NUMBER, WireFormat.FieldType.MESSAGE, model.ElementMessage.Mapping.Entry.class);

  /**
   * Same shape as the extensions above, applied to RefreshLayout.
   */
  public static final GeneratedMessageLite.GeneratedExtension<
        RefreshLayout, List<model.ElementMessage>> fileMessage =
      GeneratedMessageLite.newRepeatedGeneratedExtension(
          RefreshLayout.getDefaultInstance(), model.ElementMessage.getDefaultInstance(), null, FILE_MESSAGE_FIELD_NUMBER, WireFormat.FieldType.MESSAGE, false, model.ElementMessage.class);

  public static final GeneratedMessageLite.GeneratedExtension<
        LoadMoreListener, List<model.ElementMessage>> serviceMessage =
      GeneratedMessageLite.newRepeatedGeneratedExtension(
    LoadMoreListener.getDefaultInstance(), model.ElementMessage.getDefaultInstance(), null, SERVICE_MESSAGE_FIELD_NUMBER, WireFormat.FieldType.MESSAGE, false, model.ElementMessage.class);

  public static final GeneratedMessageLite.GeneratedExtension<
        EnumMessage, List<model.ElementMessage>> enumMessage =
      GeneratedMessageLite.newRepeatedGeneratedExtension(
          EnumMessage.getDefaultInstance(), model.ElementMessage.getDefaultInstance(), null, ENUM_MESSAGE_FIELD_NUMBER, WireFormat.FieldType.MESSAGE, false, model.ElementMessage.class);

  /**
   * Like every other repeated extension here, this one uses the same ElementMessage element type,
   * which differs only by the extended type and its tag.
   */
  public static final GeneratedMessageLite.GeneratedExtension<
        OptionMessage, List<model.ElementMessage>> optionMessage =
      GeneratedMessageLite.newRepeatedGeneratedExtension(
          OptionMessage.getDefaultInstance(), model.ElementMessage.getDefaultInstance(), null, OPTION_MESSAGE_FIELD_NUMBER, WireFormat.FieldType.MESSAGE, false, model.ElementMessage.class);

  /**
   * Adds each of the twelve descriptors declared above. Callers must run this on the registry
   * before passing it to a parse call. A descriptor declared in this class but left out of this
   * list would not be recognized by parsers that use the registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
    registry.add(pageNumber);
    registry.add(outerMessage);
    registry.add(innerMessage);
    registry.add(defaultMessage);
    registry.add(resourceMessage);
    registry.add(linkedMessage);
    registry.add(indexedMessage);
    registry.add(mappedEntry);
    registry.add(fileMessage);
    registry.add(serviceMessage);
    registry.add(enumMessage);
    registry.add(optionMessage);
  }
}
