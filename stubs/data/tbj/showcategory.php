[
  {"id": "1", "name": "Mahakal Aarti ", "imgurl": "{base}/img/tile.png", "category": "Mahakal"},
  {"id": "2", "name": "Shiv Bhakti", "imgurl": "{base}/img/tile.png", "category": "Mahakal"},
  {"id": "3", "name": "Ganesh Vandana", "imgurl": "{base}/img/tile.png", "category": "Ganesh"}
]
