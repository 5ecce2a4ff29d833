[
  {"id": "11", "text": "Jai Shri Mahakal, the lord of time.", "category": "Mahakal Aarti", "type": "Mahakal"},
  {"id": "12", "text": "Har Har Mahadev at every dawn.", "category": "Mahakal Aarti", "type": "Mahakal"},
  {"id": "13", "text": "Om Namah Shivaya.", "category": "Shiv Bhakti", "type": "Mahakal"},
  {"id": "14", "text": "Ganpati Bappa Morya.", "category": "Ganesh Vandana", "type": "Ganesh"}
]
