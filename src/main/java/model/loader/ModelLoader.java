/*
 * Decodes a binary model format into scene nodes. parse turns a one-byte-per-char string back into
 * bytes and hands them to readFile, which reads a header and the top-level models. readModel
 * recurses through each node, building meshes from geometry, textured passes and skins, or
 * skeletons with keyframed bones through readBone. Everything read is appended to the loader's
 * lists, which no method here clears, so skins and skeletons from earlier files are checked
 * together with new ones. getNode searches only the nodes appended by the most recent parse.
 */
package model.loader;

import motion.Bone;
import motion.MotionData;
import motion.Skeleton;
import motion.MotionFrame;
import motion.MotionGroup;

import mesh.IndexBuffer;
import geometry.Geometry;
import mesh.VertexAttribute;
import geometry.VertexArrays;

import registry.AppearanceRegistry;

import material.Pass;
import material.Technique;
import material.Appearance;

import math.Vector3;

import core.EngineGlobals;

import scenegraph.SceneNode;
import scenegraph.Mesh;

import textures.SpriteSheet;
import textures.Resource;
import resources.Texture;

import pool.TempVectors;

import resources.ResourceRegistry;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ModelLoader {
   /**
    * One shared loader; its lists and lastParsed are instance state, so every parse through it
    * sees the results of earlier ones.
    */
   public static final ModelLoader INSTANCE = new ModelLoader();
   /**
    * Texture name of the last pass read. readModel uses it as the key when picking an appearance
    * from the registry.
    */
   public static String lastTextureName;
   /**
    * Each list below gains entries on every readFile and is never cleared here, so it spans all
    * files read through this loader.
    */
   public final ArrayList skeletons = new ArrayList();
   public final ArrayList motionSets = new ArrayList();
   /**
    * Holds top-level nodes only; children hang off their parents through addChild and are not
    * added here.
    */
   public final ArrayList nodes = new ArrayList();
   public final ArrayList skins = new ArrayList();
   /** Index in nodes of the first top-level node read by the last parse. */
   private int lastParsed;

   /**
    * Reads one model file held one byte per char, as FileSource.readString gives it. getNode then
    * looks in this file's nodes.
    */
   public final void parse(String data) {
      // The size before reading becomes the new start for getNode: if 3 nodes already exist and
      // the file adds 2, getNode then checks indices 3 and 4.
      int first = this.nodes.size();
      try {
         // ISO-8859-1 maps each char from 0 to 255 back to one byte of the same value, restoring
         // the raw bytes; a char above 255 would be replaced.
         this.readFile(new ByteArrayInputStream(data.getBytes(StandardCharsets.ISO_8859_1)));
      } catch (IOException e) {
         // lastParsed is set only after a full read, so on failure it keeps the old start, while
         // any nodes added before the error stay in the list.
         throw new UncheckedIOException(e);
      }
      this.lastParsed = first;
   }

   /** The first node with this name among the last parsed file's nodes, depth first, or null. */
   public final SceneNode getNode(String name) {
      // Indices below lastParsed belong to earlier files and are skipped; each root's own name is
      // tested before its subtree, and a null name throws NullPointerException at equals.
      for (int i = this.lastParsed; i < this.nodes.size(); ++i) {
         SceneNode root = (SceneNode)this.nodes.get(i);
         SceneNode found = name.equals(root.name) ? root : root.findChild(name);
         if (found != null) {
            return found;
         }
      }
      return null;
   }

   /**
    * Reads one bone and, depth first, all its children. Keyframe groups go to motionData in
    * that same order, and only for nodes that have frames.
    */
   public static Bone readBone(MotionData motionData, BufferedInputStream stream) throws IOException {
      Bone bone = new Bone();
      // Bone layout: id as a long, name length and bytes, one int that is not kept, position,
      // rotation and scale vectors, a frame count with its frames, then a child count with its
      // children.
      bone.id = ModelStreamReader.readLong(stream);
      int nameLength = ModelStreamReader.readInt(stream);
      byte[] nameBytes = readBytes(stream, nameLength);
      // The String constructor without a charset decodes with the platform default charset.
      bone.name = new String(nameBytes, 0, nameLength);
      ModelStreamReader.readInt(stream);
      // One pooled vector is reused for all three reads and handed back to the pool once the scale
      // is set.
      Vector3 vector = Vector3.obtain();
      ModelStreamReader.readVector3(stream, vector);
      bone.setPosition(vector);
      ModelStreamReader.readVector3(stream, vector);
      bone.setRotation(vector);
      ModelStreamReader.readVector3(stream, vector);
      bone.setScale(vector);
      Vector3.free(vector);
      int frameCount = ModelStreamReader.readInt(stream);
      if (frameCount > 0) {
         MotionGroup group = new MotionGroup();

         // Each frame is built from its own new vectors rather than the pooled one.
         for(int frameIndex = 0; frameIndex < frameCount; ++frameIndex) {
            ArrayList frames = group.frames;
            long time = ModelStreamReader.readLong(stream);
            Vector3 translation = new Vector3();
            ModelStreamReader.readVector3(stream, translation);
            Vector3 rotation = new Vector3();
            ModelStreamReader.readVector3(stream, rotation);
            Vector3 scale = new Vector3();
            ModelStreamReader.readVector3(stream, scale);
            frames.add(new MotionFrame(time, translation, rotation, scale));
            ++group.count;
         }

         group.count = group.frames.size();
         motionData.groups.add(group);
      }

      // A zero or negative count reads no children; the recursion makes the stream a preorder
      // listing of the bone tree.
      int childCount = ModelStreamReader.readInt(stream);
      if (childCount > 0) {
         for(int childIndex = 0; childIndex < childCount; ++childIndex) {
            bone.addChild(readBone(motionData, stream));
         }
      }

      return bone;
   }

   /**
    * Reads a header, then count top-level models. Afterwards it checks skeletons against
    * every skin collected so far.
    */
   public final void readFile(InputStream input) throws IOException {
      // The input is buffered once here, and this same stream is passed down to every recursive
      // read.
      BufferedInputStream stream = new BufferedInputStream(input);
      // Three header bytes are consumed and not kept; the int after them is the number of
      // top-level models.
      stream.read();

      ModelStreamReader.readByte(stream);
      ModelStreamReader.readByte(stream);
      int count = ModelStreamReader.readInt(stream);

      for(int i = 0; i < count; ++i) {
         this.nodes.add(this.readModel(stream));
      }

      // Both lists include entries from earlier readFile calls, so a new file's skins are checked
      // against older skeletons, and older skins are checked again.
      for (Skeleton skeleton : (ArrayList<Skeleton>) this.skeletons) {
         for (Skin skin : (ArrayList<Skin>) this.skins) {
            // readModel adds skins only when they have at least one channel, so get(0)
            // holds. When a skeleton has the first channel's bone, it must have every channel's bone
            // too, or requireNonNull throws NullPointerException.
            if (skeleton.findBone(((SkinChannel)skin.channels.get(0)).boneId) != null) {
               for (SkinChannel channel : (ArrayList<SkinChannel>) skin.channels) {
                  Objects.requireNonNull(skeleton.findBone(channel.boneId));
               }
            }
         }
      }
   }

   /**
    * Reads one node: type byte, id, name, position, rotation and scale, then a payload chosen by
    * type (4 builds a mesh, 3 a skeleton, any other type has none), then a child count and each
    * child recursively.
    */
   public final SceneNode readModel(BufferedInputStream stream) throws IOException {
      SceneNode model = new SceneNode();
      int type = ModelStreamReader.readByte(stream);
      long id = ModelStreamReader.readLong(stream);
      int nameLength = ModelStreamReader.readInt(stream);
      byte[] nameBytes = readBytes(stream, nameLength);
      model.name = new String(nameBytes, 0, nameLength);
      model.id = id;
      // The pooled vectors stay valid only until release, so all three setters run before it.
      TempVectors temp = TempVectors.obtain();
      Vector3 translation = temp.first;
      ModelStreamReader.readVector3(stream, translation);
      Vector3 rotation = temp.second;
      ModelStreamReader.readVector3(stream, rotation);
      Vector3 scale = temp.third;
      ModelStreamReader.readVector3(stream, scale);
      model.setPosition(translation);
      model.setRotation(rotation);
      model.setScale(scale);
      temp.release();
      if (type == 4) {
         int vertexCount = ModelStreamReader.readByte(stream);
         // Three floats of four bytes per vertex, so 8 vertices take 96 bytes.
         int vertexByteCount = vertexCount * 3 * 4;
         byte[] vertexBytes = readBytes(stream, vertexByteCount);
         Vector3[] vertices = new Vector3[vertexCount];

         for(int i = 0; i < vertexCount; ++i) {
            vertices[i] = new Vector3();
         }

         ByteBuffer vertexBuffer = ByteBuffer.allocateDirect(vertexByteCount);
         vertexBuffer.order(ByteOrder.nativeOrder());
         vertexBuffer.put(vertexBytes);
         // put leaves the position at the end; rewinding first lets asFloatBuffer view all the
         // bytes instead of none. The floats are read in native byte order.
         FloatBuffer vertexFloats = ((ByteBuffer) ((Buffer) vertexBuffer).rewind()).asFloatBuffer();
         ((Buffer) vertexFloats).position(0);

         for(int i = 0; i < vertexCount; ++i) {
            int offset = i * 3;
            vertices[i].x = vertexFloats.get(offset);
            vertices[i].y = vertexFloats.get(offset + 1);
            vertices[i].z = vertexFloats.get(offset + 2);
         }

         // A length byte is read and that many bytes are skipped.
         ModelStreamReader.skip(stream, ModelStreamReader.readByte(stream));
         int indexCount = ModelStreamReader.readByte(stream);
         // Two bytes per 16-bit index, so 12 indices take 24 bytes.
         int indexByteCount = indexCount * 2;
         byte[] indexBytes = readBytes(stream, indexByteCount);
         ByteBuffer indexBuffer = ByteBuffer.allocateDirect(indexByteCount);
         indexBuffer.order(ByteOrder.nativeOrder());
         indexBuffer.put(indexBytes);
         // Same rewind-then-view step as for the vertices, here viewed as shorts.
         ShortBuffer indices = ((ByteBuffer) ((Buffer) indexBuffer).rewind()).asShortBuffer();
         ((Buffer) indices).position(0);
         // The size of this texture coordinate buffer comes from the byte just before it; it
         // becomes the first vertex attribute of the geometry.
         FloatBuffer texCoords = ModelStreamReader.readFloatBuffer(stream, ModelStreamReader.readByte(stream));
         ArrayList firstBuffers = new ArrayList();

         // Each list in the stream ends with a -1 marker.
         parse:
         while(true) {
            // The nested loops read the mesh sections in stream order: sized buffers until -1,
            // position buffers until -1, one more sized buffer, pass entries until a -1 long, then
            // skin data. break parse is the normal exit, so the loop completes once per mesh.
            int firstSize = ModelStreamReader.readByte(stream);
            if (firstSize == -1) {
               ArrayList positionBuffers = new ArrayList();

               while(true) {
                  int positionSize = ModelStreamReader.readByte(stream);
                  if (positionSize == -1) {
                     ModelStreamReader.readFloatBuffer(stream, ModelStreamReader.readByte(stream));
                     // Gathers one pass per entry until the closing marker.
                     Technique technique = new Technique();
                     // Pass entries follow until a -1 marker stands in place of the next entry.
                     long marker = ModelStreamReader.readLong(stream);

                     while(true) {
                        // Reset for each entry so a match from the previous pass is not reused.
                        Resource found = null;
                        if (marker == -1L) {
                           // An empty technique becomes null. That later marks the model untracked
                           // and leaves the asset without an appearance.
                           if (technique.passes.size() == 0) {
                              technique = null;
                           }

                           // positionBuffers must hold at least one buffer, or get(0) throws. The
                           // index buffer gets indexCount / 3, so 12 indices give 4; a remainder
                           // is dropped.
                           Geometry geometry = new Geometry(new VertexArrays(new VertexAttribute(texCoords, indexCount, 2), new VertexAttribute((FloatBuffer)positionBuffers.get(0), indexCount, 1)), new IndexBuffer(indices, indexCount / 3));
                           // Skin data follows the passes; a count of zero or less adds no skin.
                           int channelCount = ModelStreamReader.readByte(stream);
                           if (channelCount > 0) {
                              Skin skin = new Skin();

                              for(int channelIndex = 0; channelIndex < channelCount; ++channelIndex) {
                                 SkinChannel channel = new SkinChannel();
                                 // Channel layout: bone id, an int that is not kept, the weight
                                 // count, weight bytes, then two triples of vectors.
                                 channel.boneId = ModelStreamReader.readLong(stream);
                                 ModelStreamReader.readInt(stream);
                                 int weightCount = ModelStreamReader.readInt(stream);
                                 // Keeping weightCount at most Integer.MAX_VALUE / 4 = 536870911
                                 // lets weightCount * 4 fit in an int: 536870911 * 4 = 2147483644.
                                 if (weightCount < 0 || weightCount > Integer.MAX_VALUE / 4) {
                                    throw new IOException("Invalid weight count: " + weightCount);
                                 }

                                 ModelStreamReader.skip(stream, weightCount);
                                 int weightByteCount = weightCount * 4;
                                 byte[] weightBytes = readBytes(stream, weightByteCount);
                                 float[] weights = new float[weightCount];
                                 ByteBuffer weightBuffer = ByteBuffer.allocateDirect(weightByteCount);
                                 weightBuffer.order(ByteOrder.nativeOrder());
                                 weightBuffer.put(weightBytes);
                                 FloatBuffer weightFloats = ((ByteBuffer) ((Buffer) weightBuffer).rewind()).asFloatBuffer();
                                 ((Buffer) weightFloats).position(0);
                                 weightFloats.get(weights);
                                 TempVectors channelTemp = TempVectors.obtain();
                                 Vector3 first = channelTemp.first;
                                 ModelStreamReader.readVector3(stream, first);
                                 Vector3 second = channelTemp.second;
                                 ModelStreamReader.readVector3(stream, second);
                                 Vector3 third = channelTemp.third;
                                 ModelStreamReader.readVector3(stream, third);
                                 // The vectors go to setLookAt in the reverse of their read order;
                                 // the second triple below is handled the same way.
                                 channel.firstLookAt.setLookAt(third, second, first);
                                 Vector3 fourth = channelTemp.fourth;
                                 ModelStreamReader.readVector3(stream, fourth);
                                 Vector3 fifth = channelTemp.fifth;
                                 ModelStreamReader.readVector3(stream, fifth);
                                 Vector3 sixth = channelTemp.sixth;
                                 ModelStreamReader.readVector3(stream, sixth);
                                 channel.secondLookAt.setLookAt(sixth, fifth, fourth);
                                 // Released only after both setLookAt calls have used all six
                                 // vectors.
                                 channelTemp.release();
                                 skin.channels.add(channel);
                              }

                              // This list is what readFile checks against skeletons once all
                              // models are read.
                              skins.add(skin);
                           }

                           geometry.indices.flip();
                           ((Buffer) geometry.vertices.positions.buffer).position(0);
                           // The mesh links to its node and the node to its mesh further down, so
                           // each can reach the other.
                           Mesh asset = new Mesh();
                           asset.geometry = geometry;
                           if (technique != null) {
                              // The registry is created on first need if none exists yet.
                              if (AppearanceRegistry.instance == null) {
                                 AppearanceRegistry.instance = new AppearanceRegistry(23);
                              }

                              AppearanceRegistry registry = AppearanceRegistry.instance;
                              // Keyed by the last pass's texture name. An appearance made here is
                              // not put back into the registry, so only this asset holds it.
                              Appearance appearance = (Appearance)registry.appearances.get(lastTextureName);
                              if (appearance == null) {
                                 appearance = new Appearance();
                              }

                              // An appearance taken from the registry is the same object for every
                              // model keyed to that texture name, so each such model adds one more
                              // technique to it.
                              appearance.techniques.add(technique);
                              asset.appearance = appearance;
                           } else {
                              model.tracked = false;
                           }

                           asset.node = model;
                           model.renderable = asset;
                           // break parse leaves all three loops at once and goes on to the child
                           // count.
                           break parse;
                        }

                        // Pass entry: texture name length and bytes, then the U and V offsets and
                        // the U and V scales as floats.
                        int textureNameLength = ModelStreamReader.readInt(stream);
                        byte[] textureNameBytes = readBytes(stream, textureNameLength);
                        String textureName = new String(textureNameBytes, 0, textureNameLength);
                        float offsetU = ModelStreamReader.readFloat(stream);
                        float offsetV = ModelStreamReader.readFloat(stream);
                        float scaleU = ModelStreamReader.readFloat(stream);
                        float scaleV = ModelStreamReader.readFloat(stream);
                        Pass pass = new Pass();
                        pass.offsetU = offsetU;
                        pass.offsetV = offsetV;
                        pass.scaleU = scaleU;
                        pass.scaleV = scaleV;
                        pass.textureMatrixDirty = true;
                        // The pass keeps the signed values; only the local copies are made
                        // positive for the test.
                        if (offsetU < 0.0F) {
                           offsetU = -offsetU;
                        }

                        // useTextureMatrix is set when |offsetU| or |offsetV| exceeds 0.001, or
                        // when scaleU or scaleV differs from 1. For example, offsetU = -0.002 sets
                        // it, but zero offsets with both scales 1 do not.
                        if (!(offsetU > 0.001)) {
                           if (offsetV < 0.0F) {
                              offsetV = -offsetV;
                           }

                           if (offsetV > 0.001 || scaleU != 1.0F || scaleV != 1.0F) {
                              pass.useTextureMatrix = true;
                           }
                        } else {
                           pass.useTextureMatrix = true;
                        }

                        ResourceRegistry resources = EngineGlobals.resources;
                        Resource item = (Resource)resources.resourceMap.get(textureName);
                        // A direct key hit counts only if its kind is 0; otherwise every kind-1
                        // resource is scanned as a SpriteSheet and the first child whose key
                        // equals textureName is taken. Which sheet is checked first follows the
                        // map's iteration order.
                        if (item == null || item.getKind() != 0) {
                           search:
                           for (Map.Entry entry : (Set<Map.Entry>) resources.resourceMap.entrySet()) {
                              Resource value = (Resource)entry.getValue();
                              if (value.getKind() == 1) {
                                 SpriteSheet group = (SpriteSheet)value;
                                 int childIndex = 0;

                                 // A linear scan: a key that does not match advances childIndex,
                                 // running past the end yields null and moves on to the next map
                                 // entry, and a match ends the whole search.
                                 while(true) {
                                    ArrayList children = group.children;
                                    Resource child;
                                    if (childIndex >= children.size()) {
                                       child = null;
                                    } else {
                                       child = (Resource)children.get(childIndex);
                                       if (!child.getKey().equals(textureName)) {
                                          ++childIndex;
                                          continue;
                                       }
                                    }

                                    if (child != null) {
                                       found = child;
                                       break search;
                                    }

                                    break;
                                 }
                              }
                           }
                        } else {
                           found = item;
                        }

                        // A found item that is not a Texture throws ClassCastException. No match
                        // yields a new texture named after textureName.
                        Texture texture = (Texture)found;
                        if (texture == null) {
                           texture = new Texture();
                           texture.name = textureName;
                        }

                        // Overwritten for each pass, so after the loop it holds the last one.
                        lastTextureName = textureName;
                        pass.textures.add(texture);
                        technique.passes.add(pass);
                        // The next long decides: -1 ends the passes, and any other value is
                        // followed by another pass entry.
                        marker = ModelStreamReader.readLong(stream);
                     }
                  }

                  // The geometry takes the first buffer of this list as its second attribute.
                  positionBuffers.add(ModelStreamReader.readFloatBuffer(stream, positionSize));
               }
            }

            firstBuffers.add(ModelStreamReader.readFloatBuffer(stream, firstSize));
         }
      } else if (type == 3) {
         // The skeleton and motionData are appended together, so skeletons and motionSets share
         // indices.
         MotionData motionData = new MotionData();
         Skeleton skeleton = new Skeleton();
         // All keyframe groups of the bone tree go into this one MotionData.
         skeleton.root = readBone(motionData, stream);
         skeletons.add(skeleton);
         motionSets.add(motionData);
      }

      // Every node type ends with a child count, and zero or less means a leaf; children follow
      // their parent's whole payload in the stream.
      int childCount = ModelStreamReader.readInt(stream);
      if (childCount > 0) {
         for(int childIndex = 0; childIndex < childCount; ++childIndex) {
            model.addChild(this.readModel(stream));
         }
      }

      return model;
   }

   /**
    * Reads exactly length bytes or fails: a negative length throws IOException and an early end of
    * stream throws EOFException. Zero returns an empty array.
    */
   private static byte[] readBytes(BufferedInputStream stream, int length) throws IOException {
      if (length < 0) {
         throw new IOException("Invalid length: " + length);
      }

      // The initial capacity is capped so a large declared length does not allocate up front, and
      // data arrives in chunks of at most 8192 bytes; for length 20000 with full reads that is
      // 8192, 8192 and 3616.
      ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
      byte[] chunk = new byte[8192];
      int remaining = length;
      while (remaining > 0) {
         // read may return fewer bytes than asked, so remaining drops only by what actually
         // arrived.
         int read = stream.read(chunk, 0, Math.min(remaining, chunk.length));
         if (read == -1) {
            throw new EOFException();
         }

         out.write(chunk, 0, read);
         remaining -= read;
      }

      return out.toByteArray();
   }
}
